package au.com.alrirex.db.entity;

import app.util.AppPreferences;
import app.util.DateFormatter;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayOff extends BaseEntity{

	private static final DateFormatter DATE_FORMATTER = new DateFormatter("yyyy-MM-dd", Locale.US);

	private Integer stylistId; // -20 for salon off
	private Date offDate;
	private boolean forceOnFlg;

	public DayOff() {}

	public DayOff(Integer stylistId, Date offDate) {
		this.stylistId = stylistId;
		this.offDate = offDate;
	}

	/**
	 * @param date the date to resolve the status for
	 * @param weeklySchedule the schedule to use
	 * @param offDayList the list of off days
	 */
	public static DayStatus resolveStatus(Date date, WeeklySchedule weeklySchedule, List<DayOff> offDayList) {
		DayOff stylistDay = null;       // an offDay for the current stylist
		DayOff salonHoliday = null;     // a specific date when the salon is closed

		for (DayOff d : offDayList) {
			if(SystemTimeUtil.isSameDay(d.getOffDate(), date)) {
				// check if the salon off or the stylist day off
				if(d.getStylistId() == -20) {
					salonHoliday = d;
				} else {
					stylistDay = d;
				}
			}
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

		// check salon default close days, salon specific holidays and reopened days
		boolean isDefaultClosed = AppPreferences.isCloseFlgForDay(dayOfWeek);
		if ((isDefaultClosed && salonHoliday == null) || (salonHoliday != null && salonHoliday.isForceOnFlg() == false)) {
			return DayStatus.DAY_CLOSE;
		}

		// Stylist leave and weekly days off only apply to a stylist schedule, not the salon's (-20)
		if(weeklySchedule != null && weeklySchedule.getId() != null && weeklySchedule.getId().intValue() != -20) {
			if (stylistDay != null) {
				return stylistDay.isForceOnFlg() ? DayStatus.DAY_WORK : DayStatus.DAY_OFF;

			} else if (weeklySchedule.isDayEnabled(dayOfWeek)) {
				return DayStatus.DAY_OFF;
			}
		}
        return DayStatus.DAY_WORK;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DayOff == false) {
			return false;
		}
		DayOff other = (DayOff) obj;
		return other.offDate == null ? this.offDate == null : formatDate(other.offDate).equals(formatDate(this.offDate));
	}

	/**
	 * Formats a date using the standard format for day off comparison
	 * @param date a date to format
	 * @return a string formatted date, or {@code null} if a {@code null} parameter
	 * is passed
	 */
	static String formatDate(Date date) {
		if (date == null) {
			return null;
		}
		return DATE_FORMATTER.format(date);
	}

    public Date getOffDate() {
        return offDate;
    }

    public Integer getStylistId() {
        return stylistId;
    }

    public boolean isForceOnFlg() {
        return forceOnFlg;
    }

    public void setForceOnFlg(boolean forceOnFlg) {
        this.forceOnFlg = forceOnFlg;
    }

    public void setOffDate(Date offDate) {
        this.offDate = offDate;
    }

    public void setStylistId(Integer stylistId) {
        this.stylistId = stylistId;
    }

	@Override
	public String toString() {
		return StringUtil.formatDateNoTime(offDate);
	}

    public enum DayStatus {
		DAY_WORK, DAY_CLOSE, DAY_OFF
	}
}
