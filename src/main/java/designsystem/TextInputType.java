/*
 * Kinds of text input a field accepts, from plain text to decimal numbers.
 */
package designsystem;

public enum TextInputType {
    TEXT,
    PASSWORD,
    EMAIL,
    PHONE,
    NUMBER,
    NUMBER_DECIMAL;

    private TextInputType() {
    }

}
