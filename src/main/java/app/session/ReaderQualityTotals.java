package app.session;

/**
 * The type Reader quality totals.
 */
public class ReaderQualityTotals {
    private int totalAckRecv;
    private int totalCmdLength;
    private long totalDurationMs;
    private int totalResend;
    private int totalNackSent;
    private int totalNackRecv;
    private int totalRspLength;
    private int totalAckTimeouts;

    /**
     * Instantiates a new Reader quality totals.
     */
    public ReaderQualityTotals() {
    }

    /**
     * Accumulate.
     *
     * @param i the indicator
     */
    public void accumulate(ReaderQualityIndicator i) {
        totalAckRecv += i.getAckRecv();
        totalCmdLength += i.getCmdLength();
        totalDurationMs += i.getDurationMs();
        totalResend += i.getResend();
        totalNackSent += i.getNackSent();
        totalNackRecv += i.getNackRecv();
        totalRspLength += i.getRspLength();
        totalAckTimeouts += i.getAckTimeouts();

    }
}
