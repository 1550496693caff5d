package com.fenvevo.merchant.reader.api;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (BaseApplication.onCreate → SumUpState.init) brings the reader module up on this machine's backend. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void appStartInitialisesTheReaderModuleInSdkMode() {
        ReaderModuleCoreState state = ReaderModuleCoreState.Instance();

        assertSame(RuntimeEnvironment.getApplication(), state.getContext());
        assertTrue(state.isSDK());
        assertTrue(ReaderModuleCoreState.getHardwareUrl(), ReaderModuleCoreState.getHardwareUrl().startsWith("http://127.0.0.1:"));
        assertTrue(ReaderModuleCoreState.getReceiptsUrl().startsWith("http://127.0.0.1:"));
    }
}
