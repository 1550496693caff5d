package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import javax.inject.Inject

class StubLoginFlowTracker @Inject constructor() : LoginFlowTracker {
    override fun logLoginClicked() {}

    override fun logStartedFlow(withDeviceSettings: Boolean, withBio: Boolean) {}

    override fun logPresentedFlow(withDeviceSettings: Boolean, isAutoLogin: Boolean) {}

    override fun logFlowResult(
        isSuccess: Boolean,
        isFirstSignIn: Boolean,
        throwable: Throwable?,
        isAutoLogin: Boolean
    ) {
    }

    override fun logButtonClicked(withDeviceSettings: Boolean, withLogout: Boolean) {}

    override fun logMainScreenPresentation(
        isSuccess: Boolean,
        isFirstSignIn: Boolean,
        isAutoLogin: Boolean
    ) {
    }

    override fun logRefactoredLogin(isSuccess: Boolean) {}

    override fun logCompleteProfilePresentation(isSuccess: Boolean, isFirstSignIn: Boolean) {}

    override fun logMigrationStarted() {}

    override fun logMigrationMainScreenPresented() {}

    override fun logSignUpProcess(action: String) {}

    override fun logSSOLoginFlowCancel() {}

    override fun logSSOSignupFlowCancel(statusCode: Int, reason: String?) {}

    override fun autoLoginStarted() {}

    override fun logMigrationPreAuthPagePresented() {}

    override fun appAuthLoginFinished(success: Boolean) {}

    override fun appAuthLoginStarted() {}

    override fun logMigrationResult(
        success: Boolean,
        deviceId: String?,
        errorCode: String?
    ) {
    }
}
