/*
 * Maps an integer attribute to a TextInputType, in declaration order; other values give TEXT.
 */
package designsystem;

public final class InputTypeMapper {
    public static final TextInputType parse(int attributeValue) {
        TextInputType[] types = TextInputType.values();
        return attributeValue >= 0 && attributeValue < types.length ? types[attributeValue] : TextInputType.TEXT;
    }
}
