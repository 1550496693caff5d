// Stand-in for the Bluetooth ESC/POS printer library's FontType setting.
package printing;

public enum FontType {
    A, B
}
