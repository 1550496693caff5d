/*
 * Two keyboard actions a text field can request, next and done.
 */
package designsystem;

public enum TextFieldAction {
    NEXT,
    DONE;

    private TextFieldAction() {
    }

}
