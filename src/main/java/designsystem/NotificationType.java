/*
 * Binds each notification kind to an integer attribute value, an icon drawable, and a theme
 * attribute for its highlight color.
 */
package designsystem;

public enum NotificationType {

    Confirm(0,
            com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_confirm_24,
            com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_Success),
    Neutral(1,
            com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_info_24,
            com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_Accent),
    Notify(2,
            com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_notify_24,
            com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_Warning),
    Alert(3,
            com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_alert_24,
            com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_Danger);

    /**
     * The values 0 to 3 follow declaration order and match ordinal().
     */
    private final int attributeValue;
    private final int notificationIcon;
    /**
     * Holds an R.attr id rather than a color, so it must be resolved through the current theme.
     * notificationIcon, by contrast, is a drawable id used directly.
     */
    private final int highlightColorAttrRes;

    public final int getAttributeValue() {
        return attributeValue;
    }

    public final int getHighlightColorAttrRes() {
        return highlightColorAttrRes;
    }

    public final int getNotificationIconRes() {
        return notificationIcon;
    }

    private NotificationType(int attributeValue, int notificationIcon, int highlightColorAttrRes) {
        this.attributeValue = attributeValue;
        this.notificationIcon = notificationIcon;
        this.highlightColorAttrRes = highlightColorAttrRes;
    }
}
