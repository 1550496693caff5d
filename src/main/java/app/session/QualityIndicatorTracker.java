package app.session;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.Objects;

import listener.QualityIndicatorListener;
import message.ReaderMessage;
import framing.FrameUtils;
import encoding.BerEncoder;

/**
 * The type Quality indicator tracker.
 */
public class QualityIndicatorTracker {

    private ReaderQualityIndicator.Builder builder;
    private boolean randomPresent;
    private QualityIndicatorListener listener;

    /**
     * Instantiates a new Quality indicator tracker.
     *
     * @param listener the listener
     */
    public QualityIndicatorTracker(QualityIndicatorListener listener) {
        this.listener = listener;
    }

    /**
     * Build indicator reader quality indicator.
     *
     * @param readerResponse the reader response
     * @return the reader quality indicator
     */
    public ReaderQualityIndicator buildIndicator(byte[] readerResponse) {
        if (readerResponse != null) {
            builder.setRspLength(FrameUtils.payloadOf(readerResponse).length);
            if (randomPresent) {
                builder.setRndPed(BerEncoder.toHex(FrameUtils.toBytes(readerResponse[4])));
            }
        }

        return builder.computeDuration()
                .build();
    }

    /**
     * Start record.
     *
     * @param readerMessage the reader message
     */
    public void startRecord(ReaderMessage readerMessage) {
        Objects.toString(readerMessage);

        builder = new ReaderQualityIndicator.Builder()
                .setCmdLength(readerMessage.getCmdLength())
                .setSeqNo(BerEncoder.toHex(readerMessage.getSeqNo()))
                .setTimestamp(new Date());
        randomPresent = readerMessage.isRandomPresent();
        if (randomPresent) {
            builder.setRndSrv(BerEncoder.toHex(readerMessage.getRndSrv()));
        } else {
            builder.setCommandId(BerEncoder.toHex(readerMessage.getCommandId()))
                    .setModuleId(BerEncoder.toHex(readerMessage.getModuleId()));
        }

    }

    public ReaderQualityIndicator.Builder getBuilder() {
        return builder;
    }

    /**
     * Notify listener.
     *
     * @param readerQualityIndicator the reader quality indicator
     * @param readerResponse         the reader response
     */
    public void notifyListener(final ReaderQualityIndicator readerQualityIndicator, final byte[] readerResponse) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    QualityIndicatorEvent event = new QualityIndicatorEvent(readerQualityIndicator, readerResponse);
                    event.toString();
                    listener.onQualityIndicator(event);
                }
            }
        });
    }
}
