package app.session;

import encoding.BerEncoder;

/**
 * The type Reader quality indicator event.
 */
public class QualityIndicatorEvent {
    private final ReaderQualityIndicator indicator;
    private final byte[] response;

    /**
     * Instantiates a new Reader quality indicator event.
     *
     * @param readerQualityIndicator the reader quality indicator
     * @param readerResponse         the reader response
     */
    public QualityIndicatorEvent(ReaderQualityIndicator readerQualityIndicator, byte[] readerResponse) {
        this.indicator = readerQualityIndicator;
        this.response = readerResponse;
    }

    @Override
    public String toString() {
        return "ReaderQualityIndicatorEvent{" +
                "mReaderQualityIndicator=" + indicator +
                ", mReaderResponse=" + BerEncoder.bytesToHex(response) +
                '}';
    }

    /**
     * Gets indicator.
     *
     * @return the indicator
     */
    public ReaderQualityIndicator getIndicator() {
        return indicator;
    }
}
