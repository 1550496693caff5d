package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;

/**
 * Reader troubleshooting navigation interface.
 */
public interface Navigation {

    /**
     * Called to navigate to a reader selection step.
     */
    void showReaderSelectionStep(TroubleshootingCaller caller);

    /**
     * Called to navigate to a reader not found step.
     */
    void showReaderNotFoundStep(TroubleshootingCaller caller,
                                TroubleshootedReader troubleshootedReader);

    /**
     * Called to navigate to a bluetooth reset options step.
     */
    void showBtResetOptionStep(TroubleshootedReader troubleshootedReader);

    /**
     * Called to navigate to a bluetooth connection failure step.
     */
    void showBtConnectionFailureStep(TroubleshootedReader troubleshootedReader);
}
