/*
 * Holds a memo attached to a date, with getters and setters only.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public class DatedNote extends BaseEntity {
    private Date date;
    private String memo;

    public Date getDate() {
        return date;
    }

    public String getMemo() {
        return memo;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
