package com.fenvevo.merchant.reader.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK graph builds on the app's context and hands the reader core its objects, one of each. */
@RunWith(RobolectricTestRunner.class)
public class SdkGraphTest {

    @Test
    public void sdkGraphHandsTheReaderCoreItsObjects() {
        DaggerHandler.INSTANCE.createDaggerForSDK(RuntimeEnvironment.getApplication());
        ReaderComponent graph = DaggerHandler.INSTANCE.getReaderComponent();

        ReaderModuleCoreState core = ReaderModuleCoreState.Instance();
        graph.inject(core);

        assertTrue(core.mConfigProvider.isSdk());
        assertNotNull(core.mLogoutReaderUtils);
        assertSame(graph.getReaderCoreManager(), core.mReaderCoreManager);
        assertSame(graph.getIdentityModel(), graph.getIdentityModel());
    }
}
