/*
 * Describes one catalogued hairstyle with boolean tags for gender, treatment, length and style
 * traits, a memo, up to three photo references and a view order. No member derives or checks a
 * value: each getter returns its field and each setter stores it. The tags are independent, so any
 * mix of them can be true at once, for example both mens and ladies, or short and long together.
 */
package au.com.alrirex.db.entity;

public class Hairstyle extends BaseEntity {

	private static final long serialVersionUID = 2091124344645253919L;

	/**
	 * Each tag defaults to false until it is set, and no setter clears another tag.
	 */
	private boolean mensFlg;
	private boolean ladiesFlg;
	private boolean permanentFlg;
	private boolean colorFlg;
	private boolean shortFlg;
	private boolean mediumFlg;
	private boolean longFlg;
	private boolean straightFlg;
	private boolean easyToStyleFlg;
	private boolean weddingFlg;
	private String memo;
	/**
	 * The photo slots are plain strings that are never checked here, and any of them may be null.
	 */
	private String photo1;
	private String photo2;
	private String photo3;
	/**
	 * Boxed, so unlike the boolean tags it can be null when no order has been set.
	 */
	private Integer viewOrder;

	public String getMemo() {
		return memo;
	}
	public String getPhoto1() {
		return photo1;
	}
	public String getPhoto2() {
		return photo2;
	}
	public String getPhoto3() {
		return photo3;
	}
	public boolean isColor() {
		return colorFlg;
	}
	public boolean isEasyToStyle() {
		return easyToStyleFlg;
	}
	public boolean isLadies() {
		return ladiesFlg;
	}
	public boolean isLong() {
		return longFlg;
	}
	public boolean isMedium() {
		return mediumFlg;
	}
	public boolean isMens() {
		return mensFlg;
	}
	public boolean isPermanent() {
		return permanentFlg;
	}
	public boolean isShort() {
		return shortFlg;
	}
	public boolean isStraight() {
		return straightFlg;
	}
	public boolean isWedding() {
		return weddingFlg;
	}
	public Integer getViewOrder() {
		return viewOrder;
	}
	
	/**
	 * The setters drop the Flg suffix, matching the getter names rather than the field names.
	 */
	public void setColor(boolean colorFlg) {
		this.colorFlg = colorFlg;
	}
	public void setEasyToStyle(boolean easyToStyleFlg) {
		this.easyToStyleFlg = easyToStyleFlg;
	}
	public void setLadies(boolean ladiesFlg) {
		this.ladiesFlg = ladiesFlg;
	}
	public void setLong(boolean longFlg) {
		this.longFlg = longFlg;
	}
	public void setMedium(boolean mediumFlg) {
		this.mediumFlg = mediumFlg;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMens(boolean mensFlg) {
		this.mensFlg = mensFlg;
	}
	public void setPermanent(boolean permanentFlg) {
		this.permanentFlg = permanentFlg;
	}
	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}
	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}
	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}
	public void setShort(boolean shortFlg) {
		this.shortFlg = shortFlg;
	}
	public void setStraight(boolean straightFlg) {
		this.straightFlg = straightFlg;
	}
	public void setViewOrder(Integer viewOrder) {
		this.viewOrder = viewOrder;
	}
	public void setWedding(boolean weddingFlg) {
		this.weddingFlg = weddingFlg;
	}
}
