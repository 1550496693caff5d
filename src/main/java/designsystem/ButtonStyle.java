/*
 * Maps each button style to the text color and background drawable resource ids that a button
 * applies.
 */
package designsystem;

public enum ButtonStyle {

    PRIMARY(
        com.fenvevo.designlib.circuitui.R.color.sumup_btn_primary_text,
        com.fenvevo.designlib.circuitui.R.drawable.sumup_btn_primary_background),
    SECONDARY(
        com.fenvevo.designlib.circuitui.R.color.sumup_btn_secondary_text,
        com.fenvevo.designlib.circuitui.R.drawable.sumup_btn_secondary_background),
    TERTIARY(
        com.fenvevo.designlib.circuitui.R.color.sumup_btn_tertiary_text,
        com.fenvevo.designlib.circuitui.R.drawable.sumup_btn_tertiary_background);

    /**
     * Both fields are R resource ids, a color and a drawable, rather than resolved values, so they
     * must be loaded through Context resources.
     */
    private final int textColorRes;
    private final int backgroundDrawableRes;

    public final int getBackgroundDrawableRes() {
        return backgroundDrawableRes;
    }

    public final int getTextColorRes() {
        return textColorRes;
    }

    private ButtonStyle(int textColorRes, int backgroundDrawableRes) {
        this.textColorRes = textColorRes;
        this.backgroundDrawableRes = backgroundDrawableRes;
    }
}
