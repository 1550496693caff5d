/*
 * Maps an integer attribute to a TextFieldAction.
 */
package designsystem;

public final class TextFieldActionMapper {
    public static final TextFieldAction parse(int attributeValue) {
        TextFieldAction action;
        switch(attributeValue) {
            // 0 maps to DONE and 1 to NEXT, the reverse of declaration order, so ordinal() cannot
            // stand in for this mapping; other values give DONE.
            case 0:
                action = TextFieldAction.DONE;
                break;
            case 1:
                action = TextFieldAction.NEXT;
                break;
            default:
                action = TextFieldAction.DONE;
        }

        return action;
    }
}
