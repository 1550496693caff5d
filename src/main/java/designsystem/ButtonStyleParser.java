/*
 * Turns an integer attribute value into a ButtonStyle.
 */
package designsystem;

public final class ButtonStyleParser {
    public static final ButtonStyle parse(int attributeValue) {
        ButtonStyle style;
        switch(attributeValue) {
            case 0:
                style = ButtonStyle.PRIMARY;
                break;
            case 1:
                style = ButtonStyle.SECONDARY;
                break;
            case 2:
                style = ButtonStyle.TERTIARY;
                break;
            // Any value outside 0 to 2 falls back to PRIMARY, so the result is never null.
            default:
                style = ButtonStyle.PRIMARY;
        }

        return style;
    }
}
