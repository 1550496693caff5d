// Stand-in for the Bluetooth ESC/POS printer library's FontSize setting.
package printing;

public enum FontSize {
    X1, X2
}
