/*
 * Gives each banner style an integer attribute value plus theme attribute ids for its content
 * color and its background.
 */
package designsystem;

public enum BannerStyle {

    /**
     * Every style except Neutral puts the OnStrong foreground over a strong background; Neutral
     * puts the Normal foreground on a highlight background.
     */
    Confirm(
                   0,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_OnStrong,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Success_Strong
           ),
    Neutral(
                   1,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_Normal,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Highlight
           ),
    Notify(
                   2,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_OnStrong,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Warning_Strong
           ),
    Alert(
                   3,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_OnStrong,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Danger_Strong
           ),
    Promo(
                   4,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_OnStrong,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Promo_Strong
           ),
    Special(
                   5,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_foreground_OnStrong,
                   com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Strong
           );

    /**
     * The values 0 to 5 follow declaration order, so they match ordinal().
     */
    private final int attributeValue;
    /**
     * Like colorAttributeRes, this is an R.attr id and must be resolved against the theme to give
     * a color, even though its getter ends in Res.
     */
    private final int contentColor;
    private final int colorAttributeRes;

    public final int getAttributeValue() {
        return attributeValue;
    }

    public final int getColorAttributeRes() {
        return colorAttributeRes;
    }

    public final int getContentColorRes() {
        return contentColor;
    }

    /**
     * Constructor arguments run attribute value, content color, background attribute, which is not
     * the order of the getters above.
     */
    private BannerStyle(int attributeValue, int contentColor, int colorAttributeRes) {
        this.attributeValue = attributeValue;
        this.contentColor = contentColor;
        this.colorAttributeRes = colorAttributeRes;
    }
}
