// Stand-in for the Bluetooth ESC/POS printer library's FontHeight setting.
package printing;

public enum FontHeight {
    X1, X2
}
