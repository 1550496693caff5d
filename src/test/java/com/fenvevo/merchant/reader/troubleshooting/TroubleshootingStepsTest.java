package com.fenvevo.merchant.reader.troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionUiModel;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundUiModel;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;

import org.junit.Test;

/** The troubleshooting steps' content follows the reader: saved or not, and what its Bluetooth can do. */
public class TroubleshootingStepsTest {

    @Test
    public void readerNotFoundStepDependsOnTheSavedReader() {
        GetReaderNotFoundUiModelUseCase useCase = new GetReaderNotFoundUiModelUseCase();

        // A saved reader (serial known) that the checkout lost: retry, or set up a new one; no way back.
        ReaderNotFoundUiModel saved = useCase.invoke(
                new TroubleshootedReader(Reader.Type.SOLO, "108123"), TroubleshootingCaller.CHECKOUT);
        assertTrue(saved instanceof ReaderNotFoundUiModel.ReaderWithKnownSerialNumber);
        assertEquals(R.string.sumup_btn_retry, saved.getPrimaryBtnText());
        assertTrue(saved.isNewSetupBtnVisible());
        assertFalse(saved.getCanNavigateBack());

        // A Solo picked from the list (no serial): turn on its Bluetooth, then connect.
        ReaderNotFoundUiModel picked = useCase.invoke(
                new TroubleshootedReader(Reader.Type.SOLO, null), TroubleshootingCaller.SETUP);
        assertEquals(R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_solo, picked.getDescription());
        assertEquals(R.string.sumup_btn_yes_connect, picked.getPrimaryBtnText());
        assertTrue(picked.getCanNavigateBack());
    }

    @Test
    public void bluetoothResetOptionsListThePhoneAndTheReader() {
        BtResetOptionUiModel air = new GetBtResetOptionUiModelUseCase().invoke(Reader.Type.AIR, false, false);

        assertEquals(2, air.getResetOptions().size());
        assertTrue(air.getResetOptions().get(0) instanceof BtResetOption.Phone);
        assertEquals(BtResetOption.Air.INSTANCE, air.getResetOptions().get(1));
    }
}
