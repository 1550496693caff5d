package model;

import cardreader.SessionCallback;
import encoding.BerEncoder;
import protocol.BaseDao;
import protocol.DeviceProfile;

/**
 * The reader's answer to the device information command: serial number (tag DF01), firmware
 * version (DF02) and PIN retries left (DF03).
 */
public class ReaderDeviceInfo {

    private static final byte[] TAG_SERIAL = {(byte) 0xDF, 0x01};
    private static final byte[] TAG_FIRMWARE = {(byte) 0xDF, 0x02};
    private static final byte[] TAG_RETRIES = {(byte) 0xDF, 0x03};

    private final BaseDao answer;

    public ReaderDeviceInfo(BaseDao answer) {
        this.answer = answer;
    }

    /** The serial number, or null when the reader sent none. */
    public byte[] getDeviceData() {
        return answer.find(TAG_SERIAL);
    }

    public int getRetryCount() {
        byte[] retries = answer.find(TAG_RETRIES);
        return retries == null ? 0 : BerEncoder.decodeInt(retries);
    }

    public DeviceProfile getProfile(SessionCallback config) {
        byte[] firmware = answer.find(TAG_FIRMWARE);
        return new DeviceProfile(firmware == null ? 0 : BerEncoder.decodeInt(firmware));
    }

    @Override
    public String toString() {
        return "ReaderDeviceInfo{serial=" + BerEncoder.toHex(getDeviceData()) + "}";
    }
}
