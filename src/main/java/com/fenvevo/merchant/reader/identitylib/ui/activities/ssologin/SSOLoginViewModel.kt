/*
 * Runs the single sign-on login screen's logic. It either auto-logs in with a cached access token
 * or starts interactive authorization through AuthManager. It turns the returned authorization
 * Intent into a token, then exchanges that token for session data through rpcReaderManager.
 * Results reach the activity as OnLoginAction values posted to a SingleLiveEvent. The mutable
 * flags isAutoLogin, isMigrationInProgress and isLoginCompleted decide which branch each callback
 * takes. A migration path fetches a hint from stored legacy credentials before showing the
 * migration page, and a terminal SDK path logs in with an access token read from the launching
 * Intent.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.fenvevo.analyticskit.Analytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.util.SingleLiveEvent
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.manager.AuthManager
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.identitylib.event.AuthLoginSuccessEvent
import com.fenvevo.merchant.reader.identitylib.event.LoginConfigurationEvent
import com.fenvevo.merchant.reader.identitylib.event.LoginErrorEvent
import com.fenvevo.merchant.reader.identitylib.event.PrepareForRegularLoginEvent
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLoginWithAccessToken
import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracking
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase
import com.fenvevo.migration.MigrationTrialHelper
import com.fenvevo.migration.MigrationTrialIntensity
import com.fenvevo.observabilitylib.core.LogParameterValue

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Built only through Factory. configProvider is not kept as a field; it is read once, at
 * construction, to fill isSDK.
 */
internal class SSOLoginViewModel(
    private val analytics: Analytics,
    private val identityObservabilityLogger: IdentityObservabilityLogger,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val paxStoneMigrationPreferencesManager: PaxStoneMigrationPreferencesManager,
    private val readerConfigurationModel: ReaderConfigurationModel,
    private val identityModel: IdentityModel,
    private val remoteConfig: RemoteConfig,
    private val loginFlowTracker: LoginFlowTracker,
    private val authManager: AuthManager,
    private val cancelConsentUnauthenticatedUseCase: CancelConsentUnauthenticatedUseCase,
    private val loginMigrationTrialHelper: MigrationTrialHelper,
    private val rpcReaderManager: rpcReaderManager,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val firebaseWrapper: FirebaseWrapper,
    private val affiliateModel: AffiliateModel,
    configProvider: ConfigProvider,
) : ViewModel() {
    /**
     * Set by the caller before login starts. When true, signup tracking events are logged, and the
     * value is passed to every logFlowResult call.
     */
    var isFirstLoginAfterSignup: Boolean = false
    /**
     * When true, doAutoLoginWithAccessToken skips posting PrepareForRegularLoginEvent.
     */
    var isStartedByAffiliate: Boolean = false
    /**
     * Holds an authorization result Intent until finalizeInterruptedLogin uses it once and clears
     * it.
     */
    var authData: Intent? = null
    /**
     * Starts true and is set to false only by initLogin when no cached authentication exists. It
     * is passed to the trackers and decides whether previouslyLoggedInMerchant is saved on
     * success.
     */
    private var isAutoLogin: Boolean = true
    /**
     * Set to true after AutoLoginSucceeded is sent, and reset by
     * handleReturningToLoginAfterLogout, so a Logout action is emitted at most once per completed
     * login.
     */
    private var isLoginCompleted: Boolean = false
    /**
     * Set only by migrateToAuthFlow. While true, most error handlers send MigrationFailed instead
     * of a login error, and a successful auto login records a successful migration trial.
     */
    private var isMigrationInProgress = false

    /**
     * Installed on the coroutines launched by initAuthorization and migrateToAuthFlow. Any
     * throwable escaping showAuthorization, getMigrationHint or showMigration ends up in
     * handleInitAuthorizationError.
     */
    private val showAuthHandler = CoroutineExceptionHandler { _, throwable ->
        handleInitAuthorizationError(throwable)
    }

    /**
     * Read from preferences on each access, so it reflects the reset done in initLogin.
     */
    val wasLastLoginOldLogin: Boolean
        get() = identityPreferencesManager.wasLastLoginOldLogin

    /**
     * Fetches the bus from ReaderModuleCoreState on every access instead of caching it.
     */
    val eventBus
        get() = ReaderModuleCoreState.getBus()

    /**
     * SingleLiveEvent delivers each action once. sendAction uses postValue, so actions can be sent
     * from callback threads.
     */
    private val mutableOnLoginAction = SingleLiveEvent<OnLoginAction>()
    val onLoginAction: LiveData<OnLoginAction> = mutableOnLoginAction

    /**
     * Captured once at construction, so it does not change when a login later completes.
     */
    val isLoggedIn: Boolean = identityModel.isLoggedIn
    val isSDK: Boolean = configProvider.isSdk

    /**
     * Shared by initAutoLogin and a successful finalizeLogin. The three handler callbacks fan out
     * to onAutoLoginSuccess, onAutoLoginError and onAutoLoginErrorMessage.
     */
    private fun doAutoLoginWithAccessToken(accessToken: String) {
        if (!isStartedByAffiliate) {
            eventBus.post(PrepareForRegularLoginEvent())
        }

        // Starts the app-auth timing that onAutoLoginError, onAutoLoginErrorMessage or the
        // interactive branch of onAutoLoginSuccess closes with appAuthLoginFinished.
        loginFlowTracker.appAuthLoginStarted()
        rpcReaderManager.postAction(
            rpcActionLoginWithAccessToken(accessToken),
            true,
            null,
            AutoLoginHandler(
                onLoginSuccessListener = { rpcLoginEvent: rpcEventLogin ->
                    onAutoLoginSuccess(rpcLoginEvent.resultObject)
                },
                onLoginErrorListener = { isNetworkError ->
                    onAutoLoginError(isNetworkError)
                },
                onLoginErrorMessageListener = { errorCode, errorMsg, userReadableErrorMessage, isNetworkError ->
                    onAutoLoginErrorMessage(errorCode, errorMsg, userReadableErrorMessage, isNetworkError)
                },
            ),
        )

        // Written right after postAction returns, without waiting for any handler callback, so
        // these flags mark the new-auth path whatever the login outcome.
        identityPreferencesManager.wasLastLoginOldLogin = false
        identityPreferencesManager.wasLastLoginNewAuthLogin = true
    }

    /**
     * Uses the same login action as auto login but skips PrepareForRegularLoginEvent, the tracker
     * start and the preference flags. A plain error sends TerminalSDKTransparentAuthError and logs
     * it; an error with a message is only logged.
     */
    private fun doTerminalSDKTransparentAuth(accessToken: String) {
        rpcReaderManager.postAction(
            rpcActionLoginWithAccessToken(accessToken),
            true,
            null,
            AutoLoginHandler(
                onLoginSuccessListener = { rpcLoginEvent: rpcEventLogin ->
                    onTerminalSDKTransparentAuthSuccess(rpcLoginEvent)
                },
                onLoginErrorListener = { isNetworkError ->
                    sendAction(OnLoginAction.TerminalSDKTransparentAuthError)
                    logCubeLoginError()
                },
                onLoginErrorMessageListener = { _, _, _, isNetworkError ->
                    logCubeLoginError()
                },
            ),
            false,
        )
    }

    /**
     * Reads the country stored at call time. In onAutoLoginSuccess it runs before
     * businessCountryCode is written back, so it sees the country saved before this login.
     */
    private fun fetchActivationCode() {
        val country = identityPreferencesManager.country
        readerConfigurationModel.fetchActivationCode(
            country,
            rpcReaderManager,
            remoteConfig,
            readerPreferencesManager,
        )
    }

    /**
     * Error responses are logged as failed step "get_hint" with the server message and end the
     * migration. Success shows the migration page, and the hint is null when the response carries
     * no data.
     */
    private suspend fun handleAuthHintResponse(
        activity: SSOLoginActivity,
        response: ApiResponse<PreAuthResponse?>,
    ) {
        when (response) {
            is ApiResponse.Error -> {
                loginFlowTracker.logMigrationResult(
                    isSuccess = false,
                    failedStep = "get_hint",
                    errorReason = response.message,
                )
                handleMigrationFailure()
            }

            is ApiResponse.Success -> {
                showMigration(activity, response.data?.hint)
            }
        }
    }

    /**
     * During migration the specific error is dropped and MigrationFailed is sent. Otherwise the
     * error goes to the screen and is logged as a failed flow.
     */
    private fun handleFinalizeLoginError(e: LoginFlowError) {
        if (isMigrationInProgress) {
            handleMigrationFailure()
        } else {
            handleAuthenticationFlowError(e)
            loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, e, isAutoLogin)
        }
    }

    /**
     * Reached from finalizeLogin's onSuccess. It does not check isMigrationInProgress, so a null
     * token shows an InvalidToken login error even during migration.
     */
    private fun handleFinalizeLoginSuccess(accessToken: String?) {
        if (accessToken == null) {
            val error = LoginFlowError.InvalidToken
            handleAuthenticationFlowError(error)
            loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, error, isAutoLogin)
        } else {
            doAutoLoginWithAccessToken(accessToken)
        }
    }

    /**
     * Logs a synthetic NullPointerException so the failure is recorded, but the screen receives
     * only the GenericError.
     */
    private fun handleFinalizeLoginWithNullData() {
        if (isMigrationInProgress) {
            handleMigrationFailure()
        } else {
            val exception = NullPointerException("Null data is sent to Finalize Login")
            loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, exception, isAutoLogin)
            identityObservabilityLogger.logException(
                name = "authentication",
                throwable = exception,
            )
            handleAuthenticationFlowError(LoginFlowError.GenericError)
        }
    }

    @Suppress("detekt:TooGenericExceptionCaught")
    internal fun handleInitAuthorizationError(e: Throwable) {
        if (isMigrationInProgress) {
            handleMigrationFailure()
        } else {
            try {
                val loginFlowError = e as LoginFlowError
                handleAuthenticationFlowError(loginFlowError)
                loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, e, isAutoLogin)
            } catch (castException: ClassCastException) {
                identityObservabilityLogger.logException(
                    name = "authorization",
                    throwable = Throwable("Couldn't cast to LoginFlowError", e),
                )
                val genericError = LoginFlowError.GenericError
                handleAuthenticationFlowError(genericError)
                loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, genericError, isAutoLogin)
            }
        }
    }

    /**
     * Records the failed trial first, then tells the screen. Every failing migration branch goes
     * through here.
     */
    private fun handleMigrationFailure() {
        recordMigrationFailedTrial()
        sendAction(OnLoginAction.MigrationFailed)
    }

    /**
     * Logs a failed login result and a failed mobile step named "cubeLogin". It is used by the
     * auto-login and terminal SDK error paths.
     */
    private fun logCubeLoginError() {
        identityObservabilityLogger.logLoginResult(false)
        identityObservabilityLogger.logLoginMobileSteps(
            isAutoLogin,
            "cubeLogin",
            null,
            false,
            true,
        )
    }

    /**
     * Outside migration, it posts LoginErrorEvent and clears the stored merchant code and country.
     * It sends a LoginError action only for non-network errors; for example, isNetworkError true
     * leaves the screen with the bus event alone.
     */
    private fun onAutoLoginError(isNetworkError: Boolean) {
        loginFlowTracker.appAuthLoginFinished(true)

        if (isMigrationInProgress) {
            handleMigrationFailure()
            loginFlowTracker.logMigrationResult(isSuccess = false, failedStep = "post_migration")
        } else {
            logCubeLoginError()
            eventBus.post(LoginErrorEvent())

            identityPreferencesManager.lastLoggedInMerchantCode = null
            identityPreferencesManager.country = null

            if (!isNetworkError) {
                handleAuthenticationFlowError(LoginFlowError.GenericError)
            }
        }
    }

    /**
     * Unlike onAutoLoginError, this keeps the stored merchant code and country and posts no bus
     * event. It maps only the network flag to an error; for example, false becomes GenericError in
     * AutoLoginErrorMessage.
     */
    private fun onAutoLoginErrorMessage(
        errorCode: Int?,
        errorMsg: String,
        userReadableErrorMessage: String,
        isNetworkError: Boolean,
    ) {
        loginFlowTracker.appAuthLoginFinished(true)

        if (isMigrationInProgress) {
            loginFlowTracker.logMigrationResult(isSuccess = false, failedStep = "post_migration")
            handleMigrationFailure()
        } else {
            val error = if (isNetworkError) {
                LoginFlowError.NetworkError
            } else {
                LoginFlowError.GenericError
            }
            sendAction(OnLoginAction.AutoLoginErrorMessage(error))
        }
    }

    /**
     * identityModel processes loginData first, so the merchant code, country and currency read
     * further down come from this login's response.
     */
    private fun onAutoLoginSuccess(loginData: JSONObject) {
        identityModel.processEvent(loginData)
        identityModel.setIsLoggedInWithAuth(true)
        eventBus.post(AuthLoginSuccessEvent(loginData))
        readerConfigurationModel.processEvent(loginData)

        fetchActivationCode()

        if (isFirstLoginAfterSignup) {
            loginFlowTracker.logSignUpProcess("signup_auto_ok")
        }

        LoginFlowTracking.trackLoginSuccess(analytics, true)

        if (!isAutoLogin) {
            // If this was an initialised login, log the success here
            loginFlowTracker.appAuthLoginFinished(false)
        }

        loginFlowTracker.logFlowResult(isFirstLoginAfterSignup, true, null, isAutoLogin)

        // Tags crash reports with the merchant code that was just loaded.
        firebaseWrapper.setUserIdentifier(identityModel.getMerchantCode())

        identityPreferencesManager.lastLoggedInMerchantCode = identityModel.merchantCode
        identityPreferencesManager.country = identityModel.businessCountryCode
        // Marks when the access token last led to a successful login.
        identityPreferencesManager.lastAccessTokenSuccessfulCheckTimeMillis =
            System.currentTimeMillis()

        // Only auto logins, which start from a cached token, update the previously logged-in
        // merchant.
        if (this.isAutoLogin) {
            identityPreferencesManager.previouslyLoggedInMerchant = identityModel.merchantCode
        }

        identityObservabilityLogger.logLoginResult(true)
        identityObservabilityLogger.logLoginMobileSteps(
            isAutoLogin,
            LogParameterValue.Empty.rawValue,
            identityModel.businessCountryCode,
            true,
            true,
        )

        eventBus.post(LoginConfigurationEvent())

        // The lambda lets the activity store a migrated serial without holding the preferences
        // manager.
        sendAction(
            OnLoginAction.AutoLoginSucceeded(
                isAutoLogin = isAutoLogin,
                setMigratedPaxStoneSerial = {
                    paxStoneMigrationPreferencesManager.migratedPaxStoneSerial = it
                },
            ),
        )
        // Set after the success action, so a later return to login after logout can emit Logout.
        isLoginCompleted = true

        trackUserProperties()

        // Runs last, so the migration is counted as successful only once the whole login
        // bookkeeping has finished.
        if (isMigrationInProgress) {
            recordMigrationSuccessfulTrial()
        }
    }

    /**
     * identityModel takes the whole rpc event here, unlike the JSON used in onAutoLoginSuccess.
     * The success action is sent before the reader configuration is processed. The flow result is
     * logged as auto login, not signup.
     */
    private fun onTerminalSDKTransparentAuthSuccess(login: rpcEventLogin) {
        identityModel.processLoginEvent(login)
        sendAction(OnLoginAction.TerminalSDKTransparentAuthSuccess)

        readerConfigurationModel.processEvent(login.resultObject)
        LoginFlowTracking.trackLoginSuccess(analytics, true)

        loginFlowTracker.logFlowResult(false, true, null, true)
    }

    /**
     * Reports migration success to the flow tracker and analytics, then records the trial so the
     * helper can count it.
     */
    private fun recordMigrationSuccessfulTrial() {
        loginFlowTracker.logMigrationResult(isSuccess = true)
        loginFlowTracker.logMigrationMainScreenPresented()
        LoginFlowTracking.trackMainScreenPresentationAfterAuthMigration(analytics)
        loginMigrationTrialHelper.recordSuccessfulTrial()
    }

    /**
     * A suspend call inside migrateToAuthFlow's coroutine, so exceptions from
     * authManager.showMigration reach showAuthHandler.
     */
    private suspend fun showMigration(
        activity: SSOLoginActivity,
        hint: String?,
    ) {
        LoginFlowTracking.trackAuthMigrationScreenPresented(analytics)
        loginFlowTracker.logMigrationPreAuthPagePresented()
        authManager.showMigration(
            activity = activity,
            hint = hint,
            deviceId = identityModel.getDeviceUUID(),
        )
    }

    /**
     * Sets the analytics user id and user properties from the identity model loaded by
     * onAutoLoginSuccess.
     */
    private fun trackUserProperties() {
        analytics.setUserID(identityModel.getMerchantCode())
        analytics.setUserProperty(
            "country_code",
            identityModel.getBusinessCountryCode(),
        )
        analytics.setUserProperty(
            "currency_code",
            identityModel.getServerCurrencyCode(),
        )
        analytics.setUserProperty("mcc", identityModel.getBusinessCategoryCode())
    }

    /**
     * A null authData takes the null-data path. Clearing it afterwards means a second call also
     * takes that path.
     */
    fun finalizeInterruptedLogin() {
        finalizeLogin(authData)
        authData = null
    }

    /**
     * Entry point for the authorization result. A null Intent is handled locally; otherwise
     * AuthManager's callback chooses between the error path and the token-to-auto-login path.
     */
    fun finalizeLogin(data: Intent?) {
        if (data == null) {
            handleFinalizeLoginWithNullData()
        } else {
            authManager.finalizeAuthorization(
                data,
                object : AuthManager.AuthorizationCallback {
                    override fun onError(error: LoginFlowError) {
                        handleFinalizeLoginError(error)
                    }

                    override fun onSuccess(token: String?) {
                        handleFinalizeLoginSuccess(token)
                    }
                },
            )
        }
    }

    /**
     * Also called from the other error handlers. It is the single place that sends LoginError.
     */
    fun handleAuthenticationFlowError(loginFlowError: LoginFlowError) {
        sendAction(OnLoginAction.LoginError(loginFlowError))
    }

    /**
     * Returns the launched Job. It cancels consent for the transaction in the currently selected
     * environment and hands the use-case result to the screen.
     */
    fun handleCancelUnauthenticatedPaymentInitiation(transactionId: String) = viewModelScope.launch {
        val cancelConsentCallResult = cancelConsentUnauthenticatedUseCase.invoke(
            ReaderModuleCoreState.Instance().getSelectedEnvironment(readerPreferencesManager),
            transactionId,
        )

        sendAction(OnLoginAction.CancelUnauthenticatedPayment(cancelConsentCallResult))
    }

    fun handleReturningToLoginAfterLogout() {
        if (isLoginCompleted) {
            sendAction(OnLoginAction.Logout)
            isLoginCompleted = false
        }
    }

    /**
     * Prefills the stored email and passes the device id. Any failure is caught by
     * showAuthHandler.
     */
    fun initAuthorization(activity: SSOLoginActivity) {
        viewModelScope.launch(showAuthHandler) {
            authManager.showAuthorization(
                activity = activity,
                prefillEmail = identityPreferencesManager.emailAddress,
                deviceId = identityModel.getDeviceUUID(),
            )
        }
    }

    /**
     * Without a cached token it only logs an exception and sends no action, so the screen gets no
     * response. With a token it sends AutoLogin before starting the login request.
     */
    fun initAutoLogin() {
        val token = authManager.getCachedToken()

        if (token == null) {
            identityObservabilityLogger.logException(
                name = "access_token",
                throwable = Throwable("Trying to do auto login without token"),
            )
        } else {
            if (isFirstLoginAfterSignup) {
                loginFlowTracker.logSignUpProcess("signup_auto_start")
            }

            loginFlowTracker.autoLoginStarted()
            sendAction(OnLoginAction.AutoLogin)
            doAutoLoginWithAccessToken(token)
        }
    }

    /**
     * isAutoLogin is cleared before initAuthorization, so trackers in later callbacks see an
     * interactive login. FirstSSOLogin is sent only once, because the old-login flag is reset
     * right after.
     */
    fun initLogin(activity: SSOLoginActivity) {
        if (authManager.isAuthenticated()) {
            initAutoLogin()
        } else {
            isAutoLogin = false
            loginFlowTracker.logStartedFlow(isSignUp = false, isSso = true)
            initAuthorization(activity)

            if (identityPreferencesManager.wasLastLoginOldLogin) {
                sendAction(OnLoginAction.FirstSSOLogin)
                identityPreferencesManager.wasLastLoginOldLogin = false
            }
        }
    }

    /**
     * The API information must be initialised from the Intent before the access token is read from
     * it.
     */
    fun initTerminalSDKTransparentAuth(intent: Intent) {
        affiliateModel.APIInformation().init(intent)
        identityModel.setHasJWTToken(true)
        val accessToken = affiliateModel.APIInformation().getAccessToken()
        doTerminalSDKTransparentAuth(accessToken)
    }

    /**
     * Sets isMigrationInProgress before any check, so each later failure routes to
     * MigrationFailed. If the email, hashed password or legacy token is null or blank, the
     * migration stops at step "initialization". For example, an empty email skips the hint
     * request.
     */
    fun migrateToAuthFlow(activity: SSOLoginActivity) = viewModelScope.launch(showAuthHandler) {
        loginFlowTracker.logMigrationStarted()
        LoginFlowTracking.trackAuthMigrationStarted(analytics)
        isMigrationInProgress = true

        val email = identityPreferencesManager.emailAddress
        val hashedPassword = identityPreferencesManager.hashedPassword
        val legacyToken = identityPreferencesManager.legacyToken

        if (email.isNullOrBlank() || hashedPassword.isNullOrBlank() || legacyToken.isNullOrBlank()) {
            loginFlowTracker.logMigrationResult(isSuccess = false, failedStep = "initialization")
            handleMigrationFailure()
            return@launch
        }

        val response = getAuthHint(legacyToken, email, hashedPassword)
        handleAuthHintResponse(activity, response)
    }

    /**
     * Also called from outside. It records the failed trial at the current time with ROUGH
     * intensity.
     */
    fun recordMigrationFailedTrial() {
        LoginFlowTracking.trackAuthMigrationCanceled(analytics)
        loginMigrationTrialHelper.recordFailedTrial(
            currentTimestamp = System.currentTimeMillis(),
            trialIntensity = MigrationTrialIntensity.ROUGH,
        )
    }

    /**
     * Sends the stored password hash as the password argument of the hint request.
     */
    private suspend fun getAuthHint(
        legacyToken: String,
        email: String,
        passwordHash: String,
    ): ApiResponse<PreAuthResponse?> = authManager
        .getMigrationHint(
            token = legacyToken,
            email = email,
            password = passwordHash,
        )

    private fun sendAction(action: OnLoginAction) {
        mutableOnLoginAction.postValue(action)
    }

    fun logLoginFlowCanceled() {
        loginFlowTracker.logSSOLoginFlowCancel()
    }

    /**
     * Records a migration failure at step "auth".
     */
    fun logMigrationAuthPageFailed() {
        loginFlowTracker.logMigrationResult(
            isSuccess = false,
            failedStep = "auth",
        )
    }

    fun logRefactoredLogin() {
        loginFlowTracker.logRefactoredLogin(isRefactored = true)
    }

    /**
     * Injected factory that forwards each dependency to the constructor.
     */
    class Factory @Inject constructor(
        private val analytics: Analytics,
        private val identityObservabilityLogger: IdentityObservabilityLogger,
        private val identityPreferencesManager: IdentityPreferencesManager,
        private val paxStoneMigrationPreferencesManager: PaxStoneMigrationPreferencesManager,
        private val readerConfigurationModel: ReaderConfigurationModel,
        private val identityModel: IdentityModel,
        private val remoteConfig: RemoteConfig,
        private val loginFlowTracker: LoginFlowTracker,
        private val authManager: AuthManager,
        private val cancelConsentUnauthenticatedUseCase: CancelConsentUnauthenticatedUseCase,
        private val loginMigrationTrialHelper: MigrationTrialHelper,
        private val rpcReaderManager: rpcReaderManager,
        private val readerPreferencesManager: ReaderPreferencesManager,
        private val firebaseWrapper: FirebaseWrapper,
        private val affiliateModel: AffiliateModel,
        private val configProvider: ConfigProvider,
    ) : ViewModelProvider.Factory {
        /**
         * Returns an SSOLoginViewModel whatever modelClass is requested; the unchecked cast only
         * holds when the requested class is SSOLoginViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SSOLoginViewModel(
                analytics,
                identityObservabilityLogger,
                identityPreferencesManager,
                paxStoneMigrationPreferencesManager,
                readerConfigurationModel,
                identityModel,
                remoteConfig,
                loginFlowTracker,
                authManager,
                cancelConsentUnauthenticatedUseCase,
                loginMigrationTrialHelper,
                rpcReaderManager,
                readerPreferencesManager,
                firebaseWrapper,
                affiliateModel,
                configProvider,
            ) as T
        }
    }
}
