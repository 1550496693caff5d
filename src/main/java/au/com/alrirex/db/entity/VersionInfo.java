/*
 * Carries a server time and two version numbers, one required and one recommended, as stored
 * values.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class VersionInfo extends BaseEntity {
	
	private static final long serialVersionUID = -6386464594487246286L;

	private long serverTime;
	private int mustVersion;
	private int recommendVersion;
	
	public int getMustVersion() {
		return mustVersion;
	}
	public int getRecommendVersion() {
		return recommendVersion;
	}
	public Date getServerDate() {
		// serverTime is read as milliseconds since the epoch, as java.util.Date expects, and a new
		// Date is built on each call.
		return new Date(getServerTime());
	}
	public long getServerTime() {
		return serverTime;
	}

	public void setMustVersion(int mustVersion) {
		this.mustVersion = mustVersion;
	}
	
	public void setRecommendVersion(int recommendVersion) {
		this.recommendVersion = recommendVersion;
	}
	
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
}
