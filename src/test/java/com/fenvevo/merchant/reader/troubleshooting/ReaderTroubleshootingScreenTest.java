package com.fenvevo.merchant.reader.troubleshooting;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Reader troubleshooting, on the SDK graph and behind the login, opens on the step its caller asks for. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTroubleshootingScreenTest {

    @Test
    public void troubleshootingOpensOnTheStepItIsAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SumUpState.init(app);
        // The merchant as the SDK login leaves it: the screens open only behind a login.
        DaggerHandler.INSTANCE.getReaderComponent().getIdentityModel().processEvent(new JSONObject().put("accesstoken", "t").put("country_code", "AU"));

        // No reader given: the merchant picks one first.
        Intent pick = ReaderTroubleshootingActivity.getIntent(app, TroubleshootingStep.READER_NOT_FOUND,
                TroubleshootingCaller.CARD_READER_PAGE, null);
        ReaderTroubleshootingActivity picking = Robolectric.buildActivity(ReaderTroubleshootingActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(picking.getCurrentFragment() instanceof ReaderSelectionFragment);
        RecyclerView readers = picking.findViewById(au.com.alrirex.R.id.rv_reader_list);
        assertTrue(readers.getChildCount() > 0); // the readers to pick from are listed

        // A saved reader: straight to "reader not found".
        Intent lost = ReaderTroubleshootingActivity.getIntent(app, TroubleshootingStep.READER_NOT_FOUND,
                TroubleshootingCaller.CHECKOUT, new TroubleshootedReader(Reader.Type.SOLO, "108123"));
        ReaderTroubleshootingActivity notFound = Robolectric.buildActivity(ReaderTroubleshootingActivity.class, lost).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(notFound.getCurrentFragment() instanceof ReaderNotFoundFragment);
    }
}
