package com.fenvevo.merchant.reader.troubleshooting;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Waits on the SDK graph (SumUpState.init -> DaggerHandler): the troubleshooting screens inject
 * through DaggerHandler.getReaderComponent().
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTroubleshootingScreenTest {

    @Test
    public void troubleshootingOpensOnTheStepItIsAskedFor() {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);

        // No reader given: the merchant picks one first.
        Intent pick = ReaderTroubleshootingActivity.getIntent(app, TroubleshootingStep.READER_NOT_FOUND,
                TroubleshootingCaller.CARD_READER_PAGE, null);
        ReaderTroubleshootingActivity picking = Robolectric.buildActivity(ReaderTroubleshootingActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(picking.getCurrentFragment() instanceof ReaderSelectionFragment);

        // A saved reader: straight to "reader not found".
        Intent lost = ReaderTroubleshootingActivity.getIntent(app, TroubleshootingStep.READER_NOT_FOUND,
                TroubleshootingCaller.CHECKOUT, new TroubleshootedReader(Reader.Type.SOLO, "108123"));
        ReaderTroubleshootingActivity notFound = Robolectric.buildActivity(ReaderTroubleshootingActivity.class, lost).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(notFound.getCurrentFragment() instanceof ReaderNotFoundFragment);
    }
}
