/*
 * Supplies a tip settle date and an integer tip type to subclasses such as Booking, with final
 * accessors that subclasses cannot override, and makes clone public.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class TipRecord extends  BaseEntity {

	private Date tipSettleDate;
	private int tipType;

	public final Date getTipSettleDate() {
		return tipSettleDate;
	}
	public final int getTipType() {
		return tipType;
	}

	public final void setTipSettleDate(Date tipSettleDate) {
		this.tipSettleDate = tipSettleDate;
	}
	public final void setTipType(int tipType) {
		this.tipType = tipType;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
