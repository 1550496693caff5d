package listener;

import app.session.QualityIndicatorEvent;

/**
 * Told the link quality of each command exchange with the reader.
 */
public interface QualityIndicatorListener {
    void onQualityIndicator(QualityIndicatorEvent event);
}
