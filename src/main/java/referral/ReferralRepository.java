package referral;

/**
 * A request the backend has prepared for the reader, as a hex frame.
 */
public interface ReferralRepository {
    String getHexCommand();
}
