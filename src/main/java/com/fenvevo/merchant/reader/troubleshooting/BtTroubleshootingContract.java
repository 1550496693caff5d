package com.fenvevo.merchant.reader.troubleshooting;

/**
 * Legacy Bluetooth troubleshooting: the steps shown by BtTroubleshootingActivity and the presenter
 * that moves between them.
 */
public interface BtTroubleshootingContract {

    /**
     * The screen that shows the steps.
     */
    interface View {
        void showBtToggleStep();

        void showBtResetHomeStep(boolean hasDoneAllBtResetOptions, boolean wereAllBtResetDone);
    }

    /**
     * Moves the view between the steps.
     */
    interface Presenter {
        void attachView(View view);

        void detachView();

        void onBtToggled();
    }
}
