// Stand-in for the Bluetooth ESC/POS printer library's PrintScale setting.
package printing;

public enum PrintScale {
    ONE, TWO
}
