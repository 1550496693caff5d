/*
 * Holds a named weekly schedule with, for each day of the week, a flag and optional start and end
 * times, and resolves the times in effect against salon defaults from AppPreferences. A per-day
 * getter returns the stored time only when that day's flag is false and a time is stored;
 * otherwise it returns the salon open or close time for that day. The *Value getters return the
 * stored field untouched. getStartDate, getEndDate and isDayEnabled dispatch a Calendar
 * day-of-week constant to the matching day, and DayOff.resolveStatus reads isDayEnabled and the id
 * to decide a day's status.
 */
package au.com.alrirex.db.entity;

import au.com.alrirex.R;

import app.util.AppPreferences;
import app.util.LabelMaps;

import java.util.Calendar;
import java.util.Date;

public class WeeklySchedule extends BaseEntity implements Listable {

    private static final long serialVersionUID = -4585965525510897137L;
    private String name;
    private Integer viewOrder;
    /**
     * Each day's flag overrides its stored times: while it is true, the per-day getters ignore
     * sunStart and sunEnd and return the salon defaults, and isDayEnabled reports the flag
     * directly.
     */
    private boolean sunFlg;
    private Date sunStart;
    private Date sunEnd;
    private boolean monFlg;
    private Date monStart;
    private Date monEnd;
    private boolean tueFlg;
    private Date tueStart;
    private Date tueEnd;
    private boolean wedFlg;
    private Date wedStart;
    private Date wedEnd;
    private boolean thuFlg;
    private Date thuStart;
    private Date thuEnd;
    private boolean friFlg;
    private Date friStart;
    private Date friEnd;
    private boolean satFlg;
    private Date satStart;
    private Date satEnd;

    /**
     * Values other than Calendar.MONDAY to Calendar.SATURDAY, including Calendar.SUNDAY and any
     * out-of-range number, fall to the Sunday end time rather than failing.
     */
    public Date getEndDate(int day) {
        switch (day) {
            case Calendar.MONDAY:
                return getMonEnd();
            case Calendar.TUESDAY:
                return getTueEnd();
            case Calendar.WEDNESDAY:
                return getWedEnd();
            case Calendar.THURSDAY:
                return getThuEnd();
            case Calendar.FRIDAY:
                return getFriEnd();
            case Calendar.SATURDAY:
                return getSatEnd();
            default:
                return getSunEnd();
        }
    }

    /**
     * Example: friFlg false with friEnd 18:00 stored returns 18:00; friFlg true, or friEnd null,
     * returns AppPreferences.getFriCloseTime() whatever is stored. Every other per-day start and
     * end getter follows the same rule for its own day.
     */
    public Date getFriEnd() {
        if (!friFlg && friEnd != null) {
            return friEnd;
        }
        return AppPreferences.getFriCloseTime();
    }

    public Date getFriStart() {
        if (!friFlg && friStart != null) {
            return friStart;
        }
        return AppPreferences.getFriOpenTime();
    }

    public Date getMonEnd() {
        if (!monFlg && monEnd != null) {
            return monEnd;
        }
        return AppPreferences.getMonCloseTime();
    }

    public Date getMonStart() {
        if (!monFlg && monStart != null) {
            return monStart;
        }
        return AppPreferences.getMonOpenTime();
    }

    public Date getSatEnd() {
        if (!satFlg && satEnd != null) {
            return satEnd;
        }
        return AppPreferences.getSatCloseTime();
    }

    public Date getSatStart() {
        if (!satFlg && satStart != null) {
            return satStart;
        }
        return AppPreferences.getSatOpenTime();
    }

    /**
     * Same dispatch as getEndDate, with any value other than Calendar.MONDAY to Calendar.SATURDAY
     * resolved as Sunday.
     */
    public Date getStartDate(int day) {
        switch (day) {
            case Calendar.MONDAY:
                return getMonStart();
            case Calendar.TUESDAY:
                return getTueStart();
            case Calendar.WEDNESDAY:
                return getWedStart();
            case Calendar.THURSDAY:
                return getThuStart();
            case Calendar.FRIDAY:
                return getFriStart();
            case Calendar.SATURDAY:
                return getSatStart();
            default:
                return getSunStart();
        }
    }

    public Date getSunEnd() {
        if (!sunFlg && sunEnd != null) {
            return sunEnd;
        }
        return AppPreferences.getSunCloseTime();
    }

    public Date getSunStart() {
        if (!sunFlg && sunStart != null) {
            return sunStart;
        }
        return AppPreferences.getSunOpenTime();
    }

    public Date getThuEnd() {
        if (!thuFlg && thuEnd != null) {
            return thuEnd;
        }
        return AppPreferences.getThuCloseTime();
    }

    public Date getThuStart() {
        if (!thuFlg && thuStart != null) {
            return thuStart;
        }
        return AppPreferences.getThuOpenTime();
    }

    public Date getTueEnd() {
        if (!tueFlg && tueEnd != null) {
            return tueEnd;
        }
        return AppPreferences.getTueCloseTime();
    }

    public Date getTueStart() {
        if (!tueFlg && tueStart != null) {
            return tueStart;
        }
        return AppPreferences.getTueOpenTime();
    }

    public Date getWedEnd() {
        if (!wedFlg && wedEnd != null) {
            return wedEnd;
        }
        return AppPreferences.getWedCloseTime();
    }

    /**
     * Only an unnamed schedule with id -11 gets the localized kennel label; any other unnamed
     * schedule returns null, and toString returns the raw name without this fallback.
     */
    @Override
    public String getName() {
        if (name != null) {
            return name;
        } else if (isKennel()) {
            return LabelMaps.getLabelById(R.string.kennel);
        }
        return null;
    }

    public Date getWedStart() {
        if (!wedFlg && wedStart != null) {
            return wedStart;
        }
        return AppPreferences.getWedOpenTime();
    }

    /**
     * Returns the raw flag with no AppPreferences lookup, treating unmatched values as Sunday.
     * DayOff.resolveStatus reads true as a day off for a schedule whose id is set and not -20,
     * unless the salon is closed that day or a stylist DayOff entry for the date decides first.
     */
    public boolean isDayEnabled(int day) {
        switch (day) {
            case Calendar.MONDAY:
                return isMonFlg();
            case Calendar.TUESDAY:
                return isTueFlg();
            case Calendar.WEDNESDAY:
                return isWedFlg();
            case Calendar.THURSDAY:
                return isThuFlg();
            case Calendar.FRIDAY:
                return isFriFlg();
            case Calendar.SATURDAY:
                return isSatFlg();
            default:
                return isSunFlg();
        }
    }

    /**
     * A name set here takes priority over the kennel label in getName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSatEnd(Date satEnd) {
        this.satEnd = satEnd;
    }

    public void setSatFlg(boolean satFlg) {
        this.satFlg = satFlg;
    }

    public void setSatStart(Date satStart) {
        this.satStart = satStart;
    }

    public void setSunEnd(Date sunEnd) {
        this.sunEnd = sunEnd;
    }

    /**
     * Raw stored value, possibly null and independent of friFlg, unlike getFriEnd, which may
     * substitute the salon default; the other *Value getters behave the same for their day.
     */
    public Date getFriEndValue() {
        return friEnd;
    }

    public void setSunFlg(boolean sunFlg) {
        this.sunFlg = sunFlg;
    }

    public void setSunStart(Date sunStart) {
        this.sunStart = sunStart;
    }

    public Date getFriStartValue() {
        return friStart;
    }

    public void setThuEnd(Date thuEnd) {
        this.thuEnd = thuEnd;
    }

    public void setThuFlg(boolean thuFlg) {
        this.thuFlg = thuFlg;
    }

    public void setThuStart(Date thuStart) {
        this.thuStart = thuStart;
    }

    public Date getMonEndValue() {
        return monEnd;
    }

    public void setTueEnd(Date tueEnd) {
        this.tueEnd = tueEnd;
    }

    public void setTueFlg(boolean tueFlg) {
        this.tueFlg = tueFlg;
    }

    public Date getMonStartValue() {
        return monStart;
    }

    public void setTueStart(Date tueStart) {
        this.tueStart = tueStart;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    public void setWedEnd(Date wedEnd) {
        this.wedEnd = wedEnd;
    }

    public void setWedFlg(boolean wedFlg) {
        this.wedFlg = wedFlg;
    }

    public void setWedStart(Date wedStart) {
        this.wedStart = wedStart;
    }

    public Date getSatEndValue() {
        return satEnd;
    }

    public Date getSatStartValue() {
        return satStart;
    }

    public Date getSunEndValue() {
        return sunEnd;
    }

    public Date getSunStartValue() {
        return sunStart;
    }

    public Date getThuEndValue() {
        return thuEnd;
    }

    public Date getThuStartValue() {
        return thuStart;
    }

    public Date getTueEndValue() {
        return tueEnd;
    }

    public Date getTueStartValue() {
        return tueStart;
    }

    public Date getWedEndValue() {
        return wedEnd;
    }

    public Date getWedStartValue() {
        return wedStart;
    }

    public boolean isFriFlg() {
        return friFlg;
    }

    /**
     * Compares the inherited id to -11 with equals, so a null id gives false instead of throwing.
     */
    public boolean isKennel() {
        return (Integer.valueOf(-11)).equals(id);
    }

    /**
     * May be null, since viewOrder is a boxed Integer with no default.
     */
    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }

    public boolean isMonFlg() {
        return monFlg;
    }

    public boolean isSatFlg() {
        return satFlg;
    }

    public boolean isSunFlg() {
        return sunFlg;
    }

    public boolean isThuFlg() {
        return thuFlg;
    }

    public boolean isTueFlg() {
        return tueFlg;
    }

    public boolean isWedFlg() {
        return wedFlg;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Stores the time as given and leaves friFlg alone, so the time takes effect through getFriEnd
     * only while friFlg is false; the other time setters work the same way.
     */
    public void setFriEnd(Date friEnd) {
        this.friEnd = friEnd;
    }

    public void setFriFlg(boolean friFlg) {
        this.friFlg = friFlg;
    }

    public void setFriStart(Date friStart) {
        this.friStart = friStart;
    }

    public void setMonEnd(Date monEnd) {
        this.monEnd = monEnd;
    }

    public void setMonFlg(boolean monFlg) {
        this.monFlg = monFlg;
    }

    public void setMonStart(Date monStart) {
        this.monStart = monStart;
    }
}
