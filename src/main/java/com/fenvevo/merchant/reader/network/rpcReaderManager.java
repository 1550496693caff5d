package com.fenvevo.merchant.reader.network;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.json.JSONObject;

/** Runs JSON-RPC actions off the main thread and posts each answer, as an event, on the reader bus. */
@Singleton
public class rpcReaderManager {
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    private final IdentityModel mIdentityModel;
    private final Provider<TokenProvider> mTokenProvider;
    private final JsonRpcReaderClient mClient;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mGeneration;

    @Inject
    public rpcReaderManager(IdentityAuthLoginToggle identityAuthLoginToggle, IdentityModel identityModel,
            Provider<TokenProvider> tokenProvider, JsonRpcReaderClient client) {
        mIdentityAuthLoginToggle = identityAuthLoginToggle;
        mIdentityModel = identityModel;
        mTokenProvider = tokenProvider;
        mClient = client;
    }

    public void postAction(final rpcAction action) {
        postAction(action, false, null, null, true);
    }

    public void postAction(rpcAction action, boolean showProgress, Dialog progressDialog,
            RpcEventProgressHelper.RpcEventHandler handler) {
        postAction(action, showProgress, progressDialog, handler, true);
    }

    /**
     * Runs the action; its answer goes to the handler, if any, and on the reader bus when postOnBus is set.
     * The progress dialog, when shown, stays up until the answer arrives.
     */
    public void postAction(final rpcAction action, boolean showProgress, final Dialog progressDialog,
            final RpcEventProgressHelper.RpcEventHandler handler, final boolean postOnBus) {
        action.mIdentityModel = mIdentityModel;
        if (showProgress && progressDialog != null) {
            progressDialog.show();
        }
        final int generation = mGeneration;
        mExecutor.execute(() -> {
            JSONObject response = mClient.callObject(action);
            final rpcEvent event = action.createEvent(response);
            mMainHandler.post(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Answers to actions posted before the listeners were cleared (e.g. on logout) are dropped.
                if (generation == mGeneration) {
                    if (handler != null) {
                        handler.onRpcEvent(event);
                    }
                    if (postOnBus) {
                        ReaderModuleCoreState.getBus().post(event);
                    }
                }
            });
        });
    }

    public void clearResponseListeners() {
        mGeneration++;
    }
}
