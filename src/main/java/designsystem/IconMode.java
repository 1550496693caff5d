/*
 * Whether a component shows its normal content or icons only.
 */
package designsystem;

public enum IconMode {
    NORMAL,
    ICONS_ONLY

}
