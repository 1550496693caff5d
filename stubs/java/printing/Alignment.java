// Stand-in for the Bluetooth ESC/POS printer library's Alignment setting.
package printing;

public enum Alignment {
    LEFT, CENTER, RIGHT
}
