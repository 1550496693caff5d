package com.fenvevo.merchant.reader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader module's Toothpick scope, opened by SumUpState.init when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderModuleCoreStateScopeTest {

    @Test
    public void scopeHandsOutSingletonsAndFillsInjectedFields() {
        ReaderModuleCoreState state = ReaderModuleCoreState.Instance();

        ReaderPreferencesManager preferences = state.get(ReaderPreferencesManager.class);
        assertNotNull(preferences);
        assertSame(preferences, state.get(ReaderPreferencesManager.class));

        PermissionUtils permissionUtils = state.get(PermissionUtils.class);
        permissionUtils.mPermissionDialogHelper = null;
        permissionUtils.mIdentityAuthLoginFeatureFlag = null;
        state.inject(permissionUtils);
        assertNotNull(permissionUtils.mPermissionDialogHelper);
        assertNotNull(permissionUtils.mIdentityAuthLoginFeatureFlag);
    }
}
