/*
 * Holds one captured consent signature, linking a consent form, a customer and optionally a
 * booking to the signature file, signatory, form name and signing date.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

/**
 * A customer's signature captured for a consent form.
 */
public final class ConsentSignature extends BaseEntity {

    /**
     * Starts at -1 until a setter stores a real id; the setters accept any int without checking
     * it.
     */
    private int consentFormId = -1;
    private int customerId = -1;
    /** Optional booking this signature belongs to; may be null. */
    private Integer bookingId;
    /**
     * Defaults to the time of construction, so a record is dated even if setSignedDate is never
     * called.
     */
    private Date signedDate = new Date();
    private String signatureFile;
    private String signatory;
    private String formName;

    public ConsentSignature() {
        super();
    }

    /**
     * Widens clone to public and delegates to the superclass, passing any
     * CloneNotSupportedException on to the caller.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final Integer getBookingId() {
        return bookingId;
    }

    public final int getConsentFormId() {
        return consentFormId;
    }

    public final int getCustomerId() {
        return customerId;
    }

    public final String getFormName() {
        return formName;
    }

    public final String getSignatory() {
        return signatory;
    }

    public final String getSignatureFile() {
        return signatureFile;
    }

    public final Date getSignedDate() {
        return signedDate;
    }

    public final void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public final void setConsentFormId(int consentFormId) {
        this.consentFormId = consentFormId;
    }

    public final void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public final void setFormName(String formName) {
        this.formName = formName;
    }

    public final void setSignatory(String signatory) {
        this.signatory = signatory;
    }

    public final void setSignatureFile(String signatureFile) {
        this.signatureFile = signatureFile;
    }

    public final void setSignedDate(Date signedDate) {
        this.signedDate = signedDate;
    }
}
