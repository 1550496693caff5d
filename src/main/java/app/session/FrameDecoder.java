package app.session;

/**
 * The interface Frame decoder.
 */
public interface FrameDecoder {
    /**
     * Feed.
     *
     * @param newData the new data
     */
    void feed(byte[] newData);

    /**
     * Reset.
     */
    void reset();

    /**
     * The interface Frame listener.
     */
    interface FrameListener {
        /**
         * On frame.
         *
         * @param frame the frame
         */
        void onFrame(byte[] frame);
    }
}
