package message;

import java.util.Arrays;

import exceptions.TlvException;
import framing.FrameUtils;

/**
 * One frame of the reader protocol, read either as a command sent to the reader or as the reader's
 * answer. The payload's first byte holds the sequence number (high nibble) and the module id (low
 * nibble); a command's second payload byte is the command id, an answer's is its status byte.
 * The control byte tells acknowledgements (0x06), negative acknowledgements (0x15), plain frames
 * (0xFF), the secure hello (0x00, which carries the server random after the command id) and the
 * reader's secure answers (0x01, ending with a CRC32).
 */
public class ReaderMessage {

    public static final int CONTROL_ACK = 0x06;
    public static final int CONTROL_NACK = 0x15;
    public static final int CONTROL_PLAIN = 0xFF;
    private static final int RANDOM_LENGTH = 16;

    private final byte[] frame;
    private final int control;
    private final byte[] payload;
    private final boolean checksumValid;

    public ReaderMessage(byte[] frame) throws TlvException {
        if (frame == null) {
            throw new TlvException("No frame");
        }
        int length = FrameUtils.parseLength(frame);
        int start = FrameUtils.payloadStart(frame);
        boolean checksum = FrameUtils.hasChecksum(frame, true);
        if (length < 1 || frame.length != start + length + (checksum ? 4 : 0)) {
            throw new TlvException("Frame length " + frame.length + " does not match its header (" + length + ")");
        }
        this.frame = frame;
        this.control = FrameUtils.controlByte(frame);
        this.payload = Arrays.copyOfRange(frame, start, start + length);
        this.checksumValid = !checksum || FrameUtils.isChecksumValid(frame);
    }

    public int getSequence() {
        return (payload[0] >> 4) & 0x0F;
    }

    public int getSeqNo() {
        return getSequence();
    }

    public int getModuleId() {
        return payload[0] & 0x0F;
    }

    public int getCommandId() {
        return payload.length > 1 ? payload[1] & 0xFF : 0;
    }

    public int getCmdLength() {
        return frame.length;
    }

    public boolean isRandomPresent() {
        return control == FrameUtils.CONTROL_SECURE && payload.length >= 2 + RANDOM_LENGTH;
    }

    public byte[] getRndSrv() {
        return Arrays.copyOfRange(payload, 2, 2 + RANDOM_LENGTH);
    }

    public boolean isAck() {
        return control == CONTROL_ACK;
    }

    public boolean isNack() {
        return control == CONTROL_NACK;
    }

    public boolean isResponse() {
        return !isAck() && !isNack() && payload.length > 1;
    }

    public byte getStatusByte() {
        return payload.length > 1 ? payload[1] : 0;
    }

    /** A secure frame whose checksum does not match, or an answer without status byte. */
    public boolean isBroken() {
        return !checksumValid || (!isAck() && !isNack() && payload.length < 2);
    }

    /** A status report the reader sends while it works on a command, before the final answer. */
    public boolean isError() {
        return isResponse() && checksumValid && StatusCode.isReport(getStatusByte());
    }

    public boolean isNotAllowed() {
        return isResponse() && getStatusByte() == StatusCode.NOT_ALLOWED;
    }

    public boolean isSequenceError() {
        return isResponse() && getStatusByte() == StatusCode.SEQUENCE_ERROR;
    }

    /** The answer's data after the status byte. */
    public byte[] getData() {
        return payload.length > 2 ? Arrays.copyOfRange(payload, 2, payload.length) : new byte[0];
    }
}
