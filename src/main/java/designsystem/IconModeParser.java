/*
 * Maps an integer attribute to an IconMode, 0 to NORMAL and 1 to ICONS_ONLY; any other value
 * yields NORMAL.
 */
package designsystem;

public final class IconModeParser {
    public static final IconMode parse(int attributeValue) {
        IconMode mode;
        switch(attributeValue) {
            case 0:
                mode = IconMode.NORMAL;
                break;
            case 1:
                mode = IconMode.ICONS_ONLY;
                break;
            default:
                mode = IconMode.NORMAL;
        }

        return mode;
    }
}
