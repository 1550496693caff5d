/*
 * Defines one service menu: its name, price, category, display colours and icon, default length,
 * favourite and shortcut flags, and view order. Identity rests on id alone, because both equals
 * and hashCode read only getId. That lets Booking count repeated menus in a hash map. getName and
 * toString both return the menu text, which BookingServiceMenu fills through setMenu.
 */
package au.com.alrirex.db.entity;

import app.util.DebugLog;

public class ServiceMenuMaster extends BaseEntity implements Listable {

	private static final long serialVersionUID = -2065875408887433143L;

	private String menu;
	private Double price;
	private String cellColorCode;
	private String genderCode;
	private boolean favoriteFlg;
	private Integer categoryId;
	/**
	 * Held apart from categoryId; the booking sort reads this object's view order whenever
	 * categoryId is set, so both must be filled in together.
	 */
	private Category category;
	private Double defaultLength;
	private String icon;
	private String iconColorCode;
	private boolean showShortcutFlg;
	private Integer viewOrder;

	@Override
	public boolean equals(Object target) {
		// Two menus with the same id are equal even when their name or price differ; both ids must
		// be non-null, since intValue is called on each.
		return (target != null && target instanceof ServiceMenuMaster && getId().intValue() == ((ServiceMenuMaster) target).getId().intValue());
	}

	@Override
	public int hashCode() {
		// Writes a debug log entry on every call, so each hash map lookup or insert on a menu logs
		// once.
		DebugLog.logDebugFormat("ServiceMenuMaster", "id at hash: %d", getId());
		return getId().hashCode();
	}


	public Category getCategory() {
		return category;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public String getCellColorCode() {
		return cellColorCode;
	}
	public Double getDefaultLength() {
		return defaultLength;
	}

	public String getGenderCode() {
		return genderCode;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconColorCode() {
		return iconColorCode;
	}

	public String getMenu() {
		return menu;
	}

	public boolean isFavorite() {
		return favoriteFlg;
	}

	public boolean isShowShortcut() {
		return showShortcutFlg;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public void setCellColorCode(String cellColorCode) {
		this.cellColorCode = cellColorCode;
	}
	public void setDefaultLength(Double defaultLength) {
		this.defaultLength = defaultLength;
	}

	public void setFavorite(boolean favoriteFlg) {
		this.favoriteFlg = favoriteFlg;
	}
	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIconColorCode(String iconColorCode) {
		this.iconColorCode = iconColorCode;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public void setShowShortcut(boolean showShortcutFlg) {
		this.showShortcutFlg = showShortcutFlg;
	}

	public void setViewOrder(Integer viewOrder) {
		this.viewOrder = viewOrder;
	}

	public Double getPrice() {
		return price;
	}

	public String getName() {
		return menu;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getViewOrder() {
		return viewOrder;
	}

	public String toString() {
		return menu;
	}
}
