package com.fenvevo.merchant.reader.util;

import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Bluetooth LE helpers for the legacy scanners. */
public final class BluetoothUtils {
    private static final int SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;

    private BluetoothUtils() {
    }

    /** The Lenovo A3500's LE scan filter is broken: it gets its own scanner, which filters the records itself. */
    public static boolean isBTBroken() {
        return "LENOVO".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.contains("A3500");
    }

    /** The service UUIDs that an advertisement record lists (its 16- and 128-bit UUID structures). */
    public static List<UUID> parseUUIDs(byte[] scanRecord) {
        List<UUID> uuids = new ArrayList<UUID>();
        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            if (length == 0 || length > buffer.remaining()) {
                break;
            }
            int type = buffer.get() & 0xFF;
            int end = buffer.position() + length - 1;
            if (type == SERVICE_UUIDS_16_BIT_PARTIAL || type == SERVICE_UUIDS_16_BIT_COMPLETE) {
                while (buffer.position() + 2 <= end) {
                    uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort() & 0xFFFF)));
                }
            } else if (type == SERVICE_UUIDS_128_BIT_PARTIAL || type == SERVICE_UUIDS_128_BIT_COMPLETE) {
                while (buffer.position() + 16 <= end) {
                    long leastSignificant = buffer.getLong();
                    uuids.add(new UUID(buffer.getLong(), leastSignificant));
                }
            }
            buffer.position(end);
        }
        return uuids;
    }
}
