/*
 * Visual and interaction states a text field can be in.
 */
package designsystem;

public enum TextFieldState {
    DEFAULT,
    FOCUSED,
    READ_ONLY,
    DISABLED,
    ERROR,
    CONFIRM;

    private TextFieldState() {
    }

}
