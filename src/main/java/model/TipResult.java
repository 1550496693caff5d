package model;

import encoding.BerEncoder;
import protocol.BaseDao;

/**
 * The tip the customer chose on the reader (tag C0, in minor units).
 */
public class TipResult {

    private static final byte[] TAG_TIP = {(byte) 0xC0};

    private final int tip;

    public TipResult(BaseDao answer) {
        byte[] value = answer.find(TAG_TIP);
        tip = value == null ? 0 : BerEncoder.decodeInt(value);
    }

    public int getTip() {
        return tip;
    }
}
