// Stand-in for the Bluetooth ESC/POS printer library's CutMode setting.
package printing;

public enum CutMode {
    FULL, PARTIAL
}
