/*
 * Pairs each navigation icon kind with its integer attribute value and the drawable resource shown
 * for it.
 */
package designsystem;

public enum NavigationIcon {

    Navigational(0, com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_arrow_left_24),
    Closable(1, com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_close_24),
    BackToHome(2, com.fenvevo.designlib.circuitui.R.drawable.sumup_ic_home_24);

    /**
     * The values 0 to 2 follow declaration order, so here they equal ordinal().
     */
    private final int attributeValue;
    private final int navigationIcon;

    public final int getAttributeValue() {
        return attributeValue;
    }

    public final int getNavigationIconRes() {
        return navigationIcon;
    }

    private NavigationIcon(int attributeValue, int navigationIcon) {
        this.attributeValue = attributeValue;
        this.navigationIcon = navigationIcon;
    }
}
