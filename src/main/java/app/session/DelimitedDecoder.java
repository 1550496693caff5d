package app.session;

import java.io.ByteArrayOutputStream;

/**
 * The type Delimited decoder.
 */
public class DelimitedDecoder implements FrameDecoder {
    private boolean lastWas0E;
    private ByteArrayOutputStream buffer;
    private FrameListener listener;

    /**
     * Instantiates a new Delimited decoder.
     *
     * @param listener the listener
     */
    public DelimitedDecoder(FrameListener listener) {
        this.listener = listener;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public void feed(byte[] newData) {
        for (int i = 0; i < newData.length; i++) {
            buffer.write(newData[i]);

            if (newData[i] == 0x0E) {
                if (lastWas0E) {
                    lastWas0E = false;
                    byte[] frame = buffer.toByteArray();
                    buffer.reset();
                    listener.onFrame(frame);
                } else {
                    lastWas0E = true;
                }
            } else {
                lastWas0E = false;
            }
        }
    }

    @Override
    public void reset() {
        lastWas0E = false;
        if (buffer != null) {
            buffer.reset();
        }
    }
}
