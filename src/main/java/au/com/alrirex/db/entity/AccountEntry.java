/*
 * Holds one account movement, a signed delta with the balance after it, and derives credit, debit
 * and a display memo.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class AccountEntry extends BaseEntity {

	private int balance;
	private Date dateTime;
	private int delta;
	private String memo;
	private int failedCount;

	/**
	 * Failed count 3 with memo "x" gives "Failed : 3 msg. x"; a count of zero or less returns memo
	 * unchanged, which may be null.
	 */
	public String getDisplayMemo() {
		if (failedCount > 0) {
			return String.format("Failed : %d msg. %s", failedCount, memo);
		}
		return memo;
	}

	public int getBalance() {
		return balance;
	}

	/**
	 * Delta 50 gives credit 50 and debit 0; delta -20 gives credit 0 and, via getDebit, debit 20;
	 * zero gives 0 in both.
	 */
	public int getCredit() {
		return getDelta() > 0 ? getDelta() : 0;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public int getDelta() {
		return delta;
	}

	public int getDebit() {
		return getDelta() < 0 ? getDelta() * -1 : 0;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public void setDelta(int delta) {
		this.delta = delta;
	}

	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}
}
