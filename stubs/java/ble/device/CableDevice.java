// Stand-in for the card reader attached by cable: a simulated reader that answers the reader protocol in-process.
package ble.device;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import app.session.FrameDecoder;
import app.session.LengthPrefixedDecoder;
import framing.FrameUtils;
import message.ReaderMessage;
import message.StatusCode;

/**
 * Plays the reader at the end of the cable. Frames the host writes are cut out of the byte stream
 * with the protocol's own decoder; each is acknowledged, then answered by the simulated reader:
 * module 1 command 1 is the secure hello (answered with device information over the secure
 * channel), module 2 holds ping (2), print data (8) and flagged data (9), module 3 holds card status
 * (1) and wait for card (2). Anything else is refused with "not allowed". Answers go back in
 * 20-byte pieces through the same decoder, as a serial link delivers them.
 */
public class CableDevice implements Transport {

    private static final String SERIAL = "CABLE0001";
    private static final int FIRMWARE = 0x01010108;

    private static volatile byte[] insertedCard;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private final DeviceListener listener;
    private final FrameDecoder fromHost;
    private final FrameDecoder toHost;
    private volatile boolean connected;
    private byte[] lastAnswer;

    public CableDevice(Context context, DeviceListener listener) {
        this.listener = listener;
        this.fromHost = new LengthPrefixedDecoder(this::onCommand);
        this.toHost = new LengthPrefixedDecoder(listener::onResponse);
        Thread boot = new Thread(() -> {
            sleep(50);
            connected = true;
            listener.onTransportReady();
        }, "CableDevice-boot");
        boot.start();
    }

    /** Puts a card into the simulated reader: its EMV data as TLV (for example tags 5A, 5F24, 5F20). */
    public static void insertCard(byte[] cardTlv) {
        insertedCard = cardTlv;
    }

    public static void removeCard() {
        insertedCard = null;
    }

    /** Everything the printer has printed since the last call. */
    public static byte[] takePrinted() {
        synchronized (printed) {
            byte[] out = printed.toByteArray();
            printed.reset();
            return out;
        }
    }

    @Override
    public void wakeup() {
        listener.setBusy(false);
    }

    @Override
    public void sendData(byte[] data) {
        if (!connected) {
            listener.onCommunicationFailed();
            return;
        }
        new Thread(() -> {
            fromHost.feed(data);
            listener.onCommandsWritten();
        }, "CableDevice-rx").start();
    }

    @Override
    public void release() {
        connected = false;
    }

    @Override
    public void disconnect() {
        connected = false;
        listener.onDisconnected();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    private void onCommand(byte[] frame) {
        ReaderMessage command = new ReaderMessage(frame);
        int first = frame[FrameUtils.payloadStart(frame)] & 0xFF;
        if (command.getModuleId() == 0 && command.getCommandId() == 0x01) {
            // control frame: the host missed our answer
            if (lastAnswer != null) {
                deliver(lastAnswer);
            }
            return;
        }
        deliver(frame(ReaderMessage.CONTROL_ACK, new byte[]{(byte) first}));
        int module = command.getModuleId();
        int id = command.getCommandId();
        byte[] body = FrameUtils.payloadOf(frame);
        if (module == 1 && id == 0x01 && command.isRandomPresent()) {
            byte[] info = tlv(new byte[]{(byte) 0xE1}, concat(
                    tlv(new byte[]{(byte) 0xDF, 0x01}, SERIAL.getBytes()),
                    tlv(new byte[]{(byte) 0xDF, 0x02}, intBytes(FIRMWARE)),
                    tlv(new byte[]{(byte) 0xDF, 0x03}, new byte[]{3})));
            answer(FrameUtils.CONTROL_CHECKED, first, StatusCode.OK, info);
        } else if (module == 2 && id == 0x02) {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.OK, new byte[0]);
        } else if (module == 2 && id == 0x08) {
            print(first, Arrays.copyOfRange(body, 2, body.length));
        } else if (module == 2 && id == 0x09) {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.OK, new byte[]{0x00});
        } else if (module == 3 && id == 0x01) {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.OK,
                    tlv(new byte[]{(byte) 0xDF, 0x20}, new byte[]{(byte) (insertedCard != null ? 1 : 0)}));
        } else if (module == 3 && id == 0x02) {
            waitForCard(first);
        } else {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.NOT_ALLOWED, new byte[0]);
        }
    }

    private void waitForCard(int first) {
        answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.PRESENT_CARD, new byte[0]);
        for (int i = 0; i < 100 && insertedCard == null; i++) {
            sleep(20);
        }
        byte[] card = insertedCard;
        if (card == null) {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.CANCELLED, new byte[0]);
        } else {
            answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.OK, tlv(new byte[]{(byte) 0xE1}, card));
        }
    }

    /** Print data: [kind][protocol][job id (2)][flags][data]; answers transfer and printer status. */
    private void print(int first, byte[] job) {
        int transfer = job.length < 5 ? 0xFFAB : 0;
        if (job.length >= 5) {
            synchronized (printed) {
                printed.write(job, 5, job.length - 5);
                System.out.print("Solo printer: " + new String(job, 5, job.length - 5, java.nio.charset.StandardCharsets.US_ASCII));
            }
        }
        answer(ReaderMessage.CONTROL_PLAIN, first, StatusCode.OK, concat(
                tlv(new byte[]{(byte) 0xDF, 0x10}, new byte[]{(byte) (transfer >> 8), (byte) transfer}),
                tlv(new byte[]{(byte) 0xDF, 0x11}, new byte[]{0, 0})));
    }

    private void answer(int control, int first, byte status, byte[] data) {
        byte[] answer = frame(control, concat(new byte[]{(byte) first, status}, data));
        if (control == FrameUtils.CONTROL_CHECKED) {
            answer = FrameUtils.withChecksum(answer);
        }
        if (status == StatusCode.OK || status == StatusCode.NOT_ALLOWED) {
            lastAnswer = answer;
        }
        deliver(answer);
    }

    private void deliver(byte[] bytes) {
        for (int start = 0; start < bytes.length; start += 20) {
            toHost.feed(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + 20)));
        }
    }

    private static byte[] frame(int control, byte[] payload) {
        return concat(FrameUtils.encodeLength(payload.length), new byte[]{(byte) control}, payload);
    }

    private static byte[] tlv(byte[] tag, byte[] value) {
        byte[] length = value.length < 0x80 ? new byte[]{(byte) value.length}
                : new byte[]{(byte) 0x82, (byte) (value.length >> 8), (byte) value.length};
        return concat(tag, length, value);
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
