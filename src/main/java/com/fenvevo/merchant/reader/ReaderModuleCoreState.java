package com.fenvevo.merchant.reader;

import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import toothpick.Scope;
import toothpick.Toothpick;

/** The reader module's process-wide state: its context, event bus and the backend addresses of the active environment. */
public class ReaderModuleCoreState {

    /** The backend addresses the reader module talks to. */
    public static class Environment implements Serializable {
        private final String mName;
        private final String mApiUrl;
        private final String mRpcUrl;
        private final String mDashboardUrl;
        private final String mReceiptsUrl;
        private final String mAuthUrl;

        public Environment(String name, String apiUrl, String rpcUrl, String dashboardUrl, String receiptsUrl, String authUrl) {
            mName = name;
            mApiUrl = apiUrl;
            mRpcUrl = rpcUrl;
            mDashboardUrl = dashboardUrl;
            mReceiptsUrl = receiptsUrl;
            mAuthUrl = authUrl;
        }

        public String getName() {
            return mName;
        }
    }

    private static ReaderModuleCoreState sInstance;
    private static final EventBus sBus = new EventBus();

    private final Context mContext;
    private final boolean mIsSdk;
    private final EnvironmentHandler mEnvironmentHandler;
    private Environment mEnvironment;
    private Scope mScope;

    @Inject
    public ConfigProvider mConfigProvider;
    @Inject
    public ReaderCoreManager mReaderCoreManager;
    @Inject
    public LogoutReaderUtils mLogoutReaderUtils;

    private ReaderModuleCoreState(Context context, boolean isSdk, EnvironmentHandler environmentHandler) {
        mContext = context.getApplicationContext();
        mIsSdk = isSdk;
        mEnvironmentHandler = environmentHandler;
        // The reader's JSON-RPC backend ("hardware") sits under the environment's API base address.
        mEnvironment = new Environment(environmentHandler.getEnvironmentName(), environmentHandler.getApiTriangleUrl(),
                environmentHandler.getApiBaseUrl(), environmentHandler.getApiDashboardUrl(),
                environmentHandler.getReceiptsUrl(), environmentHandler.getAuthUrl());
    }

    /** Starts the reader module on the given environment settings. */
    public static ReaderModuleCoreState init(Context context, boolean isSdk, EnvironmentHandler environmentHandler) {
        sInstance = new ReaderModuleCoreState(context, isSdk, environmentHandler);
        // The reader module's Toothpick graph, which get() and inject() look up.
        sInstance.mScope = Toothpick.openScope(ReaderModuleCoreState.class);
        // Its bindings (SumUpState.init installs the SDK graph's objects first: the first binding wins).
        sInstance.mScope.installModules(new ToothpickReaderModuleCoreModule(sInstance.mContext));
        return sInstance;
    }

    public static ReaderModuleCoreState Instance() {
        return sInstance;
    }

    public <T> T get(Class<T> injected) {
        return mScope.getInstance(injected);
    }

    public void inject(Object injected) {
        Toothpick.inject(injected, mScope);
    }

    public static EventBus getBus() {
        return sBus;
    }

    public Context getContext() {
        return mContext;
    }

    /** The name of the environment the reader module talks to. */
    public String getSelectedEnvironment(ReaderPreferencesManager readerPreferencesManager) {
        return mEnvironment.getName();
    }

    public void setEnvironment(Environment environment) {
        mEnvironment = environment;
    }

    public boolean isSDK() {
        return mIsSdk;
    }

    public boolean isRegisterApp() {
        return mConfigProvider.isRegisterApp();
    }

    public boolean isAppInBackground() {
        return mConfigProvider.isAppInBackground();
    }

    public void setAppInBackground(boolean appInBackground) {
        mConfigProvider.setAppInBackground(appInBackground);
    }

    public static boolean isProxyMode() {
        return false;
    }

    public static boolean byPassSSL() {
        return false;
    }

    public static String getHardwareUrl() {
        return sInstance.mEnvironment.mRpcUrl;
    }

    public static String getApiTransactionGatewayUrl() {
        return sInstance.mEnvironmentHandler.getApiGatewayUrl();
    }

    public static String getApiTriangleUrl() {
        return sInstance.mEnvironment.mApiUrl;
    }

    public static String getReceiptsUrl() {
        return sInstance.mEnvironment.mReceiptsUrl;
    }
}
