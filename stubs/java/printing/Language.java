// Stand-in for the Bluetooth ESC/POS printer library's Language setting.
package printing;

public enum Language {
    ENGLISH, JAPANESE
}
