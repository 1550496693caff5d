/*
 * Converts an integer attribute value into an Orientation.
 */
package designsystem;

public final class OrientationParser {
    public static final Orientation parse(int attributeValue) {
        Orientation orientation;
        switch(attributeValue) {
            case 0:
                orientation = Orientation.HORIZONTAL;
                break;
            case 1:
                orientation = Orientation.VERTICAL;
                break;
            // Values other than 0 and 1 fall back to HORIZONTAL instead of failing.
            default:
               orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }
}
