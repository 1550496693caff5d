/*
 * Button arrangements: horizontal or vertical, each with a destructive variant.
 */
package designsystem;

public enum ButtonLayout {
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_DESTRUCTIVE,
    VERTICAL_DESTRUCTIVE;

    private ButtonLayout() {
    }

}
