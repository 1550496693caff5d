package ui;

import listener.QualityIndicatorListener;
import message.StatusCode;

/**
 * What the reader session tells the screens: link quality and the status reports that arrive
 * while a command runs.
 */
public interface UiCallback extends QualityIndicatorListener {
    void onErrorResponse(StatusCode status);
}
