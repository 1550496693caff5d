/*
 * Holds one colour entry for a booking: the id of the booking it belongs to, a colour and a tone
 * as strings, and a ratio. Every member is a plain getter or setter with no checks, so any field
 * may be null.
 */
package au.com.alrirex.db.entity;

public class BookingColor extends BaseEntity {
    private static final long serialVersionUID = -5720419247655174048L;
    private Integer bookingId;
    private String color;
    private String tone;
    private Double ratio;

    public Integer getBookingId() {
        return bookingId;
    }

    public String getColor() {
        return color;
    }

    public Double getRatio() {
        return ratio;
    }

    public String getTone() {
        return tone;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

}
