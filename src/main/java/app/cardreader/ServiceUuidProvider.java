/*
 * Static helpers for a card reader session that keep no state. They classify UUIDs against the
 * constant sets held by PrimaryGattDevice and SecondaryGattDevice, and derive a connection label
 * from a SessionCallback. They also check for attached USB devices and turn raw byte arrays into
 * dotted or twelve-digit strings.
 */
package app.cardreader;

import android.content.Context;
import android.hardware.usb.UsbManager;

import ble.device.PrimaryGattDevice;
import ble.device.SecondaryGattDevice;
import bytes.IntBytes;
import cardreader.ConnectionMode;
import cardreader.SessionCallback;
import encoding.BerEncoder;
import logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ServiceUuidProvider {

    @Deprecated
    public static List<UUID> getAllUuids() {
        // The list holds the notify UUIDs, then the primary service UUID, then the legacy UUIDs,
        // and duplicates are not removed.
        List<UUID> list = new ArrayList<>(PrimaryGattDevice.notifyUuids);
        list.add(PrimaryGattDevice.primaryServiceUuid);
        list.addAll(PrimaryGattDevice.legacyUuids);
        return list;
    }

    public static boolean isAirUuid(UUID uuid) {
        // True for any UUID in either PrimaryGattDevice set or equal to its primary service UUID;
        // getModeName relies on this to pick "air".
        return PrimaryGattDevice.legacyUuids.contains(uuid) || PrimaryGattDevice.notifyUuids.contains(uuid) || PrimaryGattDevice.primaryServiceUuid.equals(uuid);
    }

    public static boolean isPinUuid(UUID uuid) {
        return SecondaryGattDevice.primaryUuid.equals(uuid) || SecondaryGattDevice.secondaryUuid.equals(uuid) || SecondaryGattDevice.tertiaryUuid.equals(uuid) || SecondaryGattDevice.quaternaryUuid.equals(uuid);
    }

    /**
     * Shares tertiaryUuid and quaternaryUuid with isPinUuid, so those two UUIDs pass both checks.
     */
    public static boolean isExtendedPinUuid(UUID uuid) {
        return SecondaryGattDevice.tertiaryUuid.equals(uuid) || SecondaryGattDevice.quaternaryUuid.equals(uuid) || SecondaryGattDevice.quinaryUuid.equals(uuid) || SecondaryGattDevice.senaryUuid.equals(uuid) || SecondaryGattDevice.septenaryUuid.equals(uuid);
    }

    public static boolean isUsbAttached(Context context) {
        // Any USB device in the system list counts as attached; an empty list logs a warning and
        // returns false.
        if (((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().isEmpty()) {
            AppLog.warning("USB device plugged out!");
            return false;
        }
        return true;
    }

    public static boolean isNotifyUuid3(UUID uuid) {
        return PrimaryGattDevice.notifyUuid3.equals(uuid);
    }

    public static boolean isNotifyUuid1(UUID uuid) {
        return PrimaryGattDevice.notifyUuid1.equals(uuid);
    }

    public static boolean isNotifyUuid2(UUID uuid) {
        return PrimaryGattDevice.notifyUuid2.equals(uuid);
    }

    public static boolean isNotifyUuid4(UUID uuid) {
        return PrimaryGattDevice.notifyUuid4.equals(uuid);
    }

    public static boolean isNotifyUuid5(UUID uuid) {
        return PrimaryGattDevice.notifyUuid5.equals(uuid);
    }

    public static boolean isLegacyCharUuid(UUID uuid) {
        return PrimaryGattDevice.legacyCharUuid.equals(uuid);
    }

    public static boolean isSecondaryUuid(UUID uuid) {
        return SecondaryGattDevice.secondaryUuid.equals(uuid);
    }

    public static boolean isPinServiceUuid(UUID uuid) {
        return SecondaryGattDevice.serviceUuids.contains(uuid);
    }

    public static boolean isQuinaryUuid(UUID uuid) {
        return SecondaryGattDevice.quinaryUuid.equals(uuid);
    }

    public static boolean isSenaryUuid(UUID uuid) {
        return SecondaryGattDevice.senaryUuid.equals(uuid);
    }

    public static boolean isSeptenaryUuid(UUID uuid) {
        return SecondaryGattDevice.septenaryUuid.equals(uuid);
    }

    public static boolean isLegacyServiceUuid(UUID uuid) {
        return PrimaryGattDevice.legacyServiceUuid.equals(uuid);
    }

    public static boolean isPrimaryServiceUuid(UUID uuid) {
        return PrimaryGattDevice.primaryServiceUuid.equals(uuid);
    }

    public static int readIntAt4(byte[] bytes) {
        // A null array yields 0 without reaching BerEncoder.
        return bytes == null ? 0 : BerEncoder.readInt(bytes, 4);
    }

    public static byte[] stripLeadingZeros(byte[] bytes) {
        int i;
        // Counts the leading zero bytes. For {0,0,5,7} i stops at 2 and the copy is {5,7}; an
        // all-zero array gives an empty array.
        for (i = 0; i < bytes.length && bytes[i] == 0; i++) {}
        if (i == 0) {
            // With no leading zero the same array instance is returned, not a copy.
            return bytes;
        }
        byte[] stripped = new byte[bytes.length - i];
        System.arraycopy(bytes, i, stripped, 0, stripped.length);
        return stripped;
    }

    public static boolean isAllZero(byte[] bytes) {
        // An empty array has no nonzero byte, so it counts as all zero.
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    public static String toDottedHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Empty and all-zero arrays both give an empty string, so the stripping below always
        // leaves at least one byte.
        if (isAllZero(bytes)) {
            return "";
        }
        byte[] stripped = stripLeadingZeros(bytes);
        StringBuilder sb = new StringBuilder();
        // Joins IntBytes.formatByte of each byte with dots and adds none at the end, so {0,1,2}
        // becomes formatByte(1) + "." + formatByte(2).
        for (int i = 0; i < stripped.length; i++) {
            sb.append(IntBytes.formatByte(stripped[i]));
            if (i < stripped.length - 1) {
                sb.append(".");
            }
        }
        return sb.toString();
    }

    public static String formatTwelveDigits(byte[] bytes) {
        // Pads with zeros to at least twelve digits, so 42 gives "000000000042"; longer values are
        // not cut.
        return String.format(Locale.ENGLISH, "%012d", bytesToLong(bytes));
    }

    public static long bytesToLong(byte[] bytes) {
        // An empty array yields 0 without calling BerEncoder.
        if (bytes.length == 0) {
            return 0L;
        }
        // drops the two lowest bits
        return (BerEncoder.readLong(bytes) >> 2);
    }

    public static String getModeName(SessionCallback sessionCallback) {
        // legacyCharUuid is tested first, so it wins over the air set; any UUID matching neither
        // is labelled "pin+".
        return isLegacyCharUuid(sessionCallback.getServiceUUID()) ? "solo_ul" : isAirUuid(sessionCallback.getServiceUUID()) ? "air" : "pin+";
    }

    public static String getConnectionType(SessionCallback sessionCallback) {
        // Cable mode is labelled "solo" whatever the service UUID is; otherwise the label comes
        // from getModeName.
        return sessionCallback.getConnectionMode() == ConnectionMode.CABLE ? "solo" : getModeName(sessionCallback);
    }

    public static String lastThreeChars(String str) {
        // Needs at least three characters, since substring throws for shorter strings; "abcd"
        // gives "bcd".
        return str.substring(str.length() - 3);
    }

}
