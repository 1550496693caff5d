/*
 * Two emphasis levels for a button, primary and secondary.
 */
package designsystem;

public enum ButtonEmphasis {
    PRIMARY,
    SECONDARY;

    private ButtonEmphasis() {
    }

}
