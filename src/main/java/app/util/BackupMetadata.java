/*
 * Holds the metadata that describes one database backup: a timestamp, a device name, an app
 * version and customer and booking record counts. One constructor takes values from the running
 * device, and toText writes them as key=value lines. The other constructor reads those same five
 * keys back from a Properties object built from such text. toText reads the two counts live from
 * CustomerMgr and BookingMgr rather than from the fields, so only a parsed instance carries stored
 * counts.
 */
package app.util;

import au.com.alrirex.BaseApplication;

import com.dropbox.core.DbxException;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;

// dropbox db metadata
public class BackupMetadata {

    private long dbTimestamp;
    private String deviceName;
    private String appVersion;
    private int appVersionCode; // app version with the dots removed
    private int customerCount;
    private int bookingCount;
    /**
     * Set to true only by the Properties constructor, when the stored value looked like seconds
     * and was scaled to milliseconds.
     */
    private boolean timestampInSeconds = false;

    public BackupMetadata(String appVer, String device, long lastModified) {
        // from current device
        appVersion = appVer;
        deviceName = device;
        dbTimestamp = lastModified;
    }

    /**
     * The key names written here must match the ones the Properties constructor reads. The counts
     * are queried from the managers at call time, so they can differ from the counts when the
     * snapshot was taken.
     */
    public String toText() throws DbxException, IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.ENGLISH, "%s=%d", "db_tstamp", dbTimestamp)).append("\n");
        sb.append(String.format("%s=%s", "device_name", deviceName)).append("\n");
        sb.append(String.format(Locale.ENGLISH, "%s=%s", "app_version", appVersion)).append("\n");
        sb.append(String.format(Locale.ENGLISH, "%s=%d", "cust_record_count", CustomerMgr.count()))
                .append("\n");
        sb.append(String.format(Locale.ENGLISH, "%s=%d", "booking_record_count", BookingMgr.getBookingCount()))
                .append("\n");

        return sb.toString();
    }

    public BackupMetadata(Properties props) {
        // from metadata file
        if (null != props) {
            try {
                // The value is parsed as a Double and then truncated, so a decimal string such as
                // "1700000000.5" is accepted. If a NumberFormatException is thrown, every field
                // after this point keeps its default.
                dbTimestamp = Double.valueOf(props.getProperty("db_tstamp")).longValue();
                // Values up to twelve digits are treated as seconds. For example, 1700000000
                // becomes 1700000000000 ms. Larger values are taken as milliseconds already.
                if (dbTimestamp <= 999999999999l) {
                    dbTimestamp *= 1000;
                    timestampInSeconds = true;
                }
                appVersion = props.getProperty("app_version");
                // Drops the dots before parsing, so "1.2.3" becomes 123. Anything still
                // non-numeric, such as "1.2b", becomes 0.
                appVersionCode = parseIntOrZero(appVersion.replace(".", ""));

                // A missing key, or a value that will not parse, gives a count of 0.
                customerCount = null == props.getProperty("cust_record_count") ? 0 :
                        parseIntOrZero(props.getProperty("cust_record_count"));

                bookingCount = null == props.getProperty("booking_record_count") ? 0 :
                        parseIntOrZero(props.getProperty("booking_record_count"));

                deviceName = props.getProperty("device_name");

            } catch (NumberFormatException e) {
                if (BaseApplication.debugMode) e.printStackTrace();
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or malformed string, so both cases
     * return 0 here instead of stopping the caller.
     */
    private static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            if (BaseApplication.debugMode) e.printStackTrace();
            return 0;
        }
    }

    public int getBookingCount() {
        return bookingCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    /**
     * For a parsed instance this is always in milliseconds, because of the scaling done in the
     * Properties constructor. For a device instance it is the lastModified value as given.
     */
    public long getDbTimestamp() {
        return dbTimestamp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isTimestampInSeconds() {
        return timestampInSeconds;
    }

}
