/*
 * Keyboard actions a text field can request: next, done, or DEFAULT, which leaves the IME action as it is.
 */
package designsystem;

public enum TextFieldAction {
    NEXT,
    DONE,
    DEFAULT;

    private TextFieldAction() {
    }

}
