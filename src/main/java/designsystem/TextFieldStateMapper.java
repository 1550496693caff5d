/*
 * Maps an integer attribute to a TextFieldState, in declaration order; other values give DEFAULT.
 */
package designsystem;

public final class TextFieldStateMapper {
    public static final TextFieldState parse(int attributeValue) {
        TextFieldState[] states = TextFieldState.values();
        return attributeValue >= 0 && attributeValue < states.length ? states[attributeValue] : TextFieldState.DEFAULT;
    }
}
