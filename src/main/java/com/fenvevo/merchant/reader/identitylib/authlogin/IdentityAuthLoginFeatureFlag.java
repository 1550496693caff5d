/*
 * Decides whether the identity auth login flow is turned on, combining app type, build type, a
 * local feature flag and a cached remote value.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.util.FeatureUtils;
import com.fenvevo.merchant.reader.util.StringUtils;

import javax.inject.Inject;

public class IdentityAuthLoginFeatureFlag {

    /**
     * isEnabled reads this field, so it must be injected before that call reaches the remote
     * check.
     */
    @Inject
    public RemoteConfig mRemoteConfiguration;

    @Inject
    public IdentityAuthLoginFeatureFlag() {
        ReaderModuleCoreState.Instance().inject(this);
    }

    /**
     * Checks run in order: SDK or register-app returns false first, then the release-build check.
     * Only after those must both the local flag and the cached remote value login_2_0 be true, and
     * && skips the remote read when the local flag is off.
     */
    public boolean isEnabled() {
        if (ReaderModuleCoreState.Instance().isSDK() || ReaderModuleCoreState.Instance().isRegisterApp()){
            return false;
        }
        if (isReleaseBuild()){
            return false;
        }
        return FeatureUtils.isFeatureEnabled("sumup_reader_module_auth_login")
                && mRemoteConfiguration.cachedBoolForIdentifier("login_2_0");
    }

    private boolean isReleaseBuild() {
        return StringUtils.equalsIgnoreCase("release", "release");
    }
}
