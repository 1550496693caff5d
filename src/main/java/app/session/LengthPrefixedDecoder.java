package app.session;

import java.util.Arrays;

import exceptions.TlvException;
import framing.FrameUtils;
import encoding.BerEncoder;

/**
 * The type Length prefixed decoder.
 */
public class LengthPrefixedDecoder implements FrameDecoder {

    public FrameListener listener;
    public byte[] buffer;

    /**
     * Instantiates a new Length prefixed decoder.
     *
     * @param listener the listener
     */
    public LengthPrefixedDecoder(FrameListener listener) {
        this.listener = listener;
        reset();
    }

    private void processBuffer() {
        byte[] frame;
        int packetFrameLen = 0;

        BerEncoder.bytesToHex(buffer);


        if (buffer.length == 0) {
            return;
        }
        try {
            packetFrameLen = FrameUtils.parseLength(buffer);
        } catch (TlvException ex) {
            ex.getMessage();
        }

        if (packetFrameLen <= 0) {
            return;
        }
        int frameSize = 3 + packetFrameLen + FrameUtils.headerSize(buffer);

        if (FrameUtils.hasChecksum(buffer, true)) {
            frameSize = frameSize + 4;
        }

        String.format("Message length parsed, expecting %s bytes", frameSize);

        if (frameSize <= 0) {
            return;
        }

        if (buffer.length >= frameSize) {
            frame = Arrays.copyOf(buffer, frameSize);
            buffer = Arrays.copyOfRange(buffer, frameSize, buffer.length);
            String.format("Message complete, sending: %s Remaining bytes: %s", BerEncoder.bytesToHex(frame), BerEncoder.bytesToHex(buffer));
            listener.onFrame(frame);

            processBuffer();
        }

    }

    @Override
    public synchronized void feed(byte[] newData) {
        buffer = FrameUtils.append(buffer, newData);
        processBuffer();
    }

    @Override
    public void reset() {
        buffer = new byte[0];
    }

}
