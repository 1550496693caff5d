// Stand-in for the Bluetooth ESC/POS printer library's Country setting.
package printing;

public enum Country {
    USA, JAPAN
}
