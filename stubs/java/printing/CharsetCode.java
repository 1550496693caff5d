// Stand-in for the Bluetooth ESC/POS printer library's CharsetCode setting.
package printing;

public enum CharsetCode {
    PC437, SHIFT_JIS_CODE
}
