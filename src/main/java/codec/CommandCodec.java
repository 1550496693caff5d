package codec;

import framing.FrameUtils;
import message.ReaderMessage;

/**
 * Builds command frames and reads results out of the reader's answers.
 */
public final class CommandCodec {

    private CommandCodec() {
    }

    /** The sequence number kept in the high nibble of a frame's first payload byte. */
    public static int sequenceNumber(byte first) {
        return (first >> 4) & 0x0F;
    }

    public static byte[] buildCommand(byte[] frame, int sequence) {
        return FrameUtils.withSequence(frame, sequence);
    }

    /** The data of a final answer, without header, sequence and status. */
    public static byte[] parseResult(byte[] response) {
        return new ReaderMessage(response).getData();
    }
}
