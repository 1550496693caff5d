package com.fenvevo.merchant.reader.helpers;

import android.app.Dialog;

import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

/** Handlers for the answer to one backend call, with the processing dialog shown until it arrives. */
public final class RpcEventProgressHelper {

    private RpcEventProgressHelper() {
    }

    /** Receives the answer (success or error) to one backend call. */
    public interface RpcEventHandler {
        void onRpcEvent(rpcEvent event);
    }

    /** Shows its dialog while the call runs; on the answer dismisses it and calls onSuccess or onError. */
    public abstract static class ResponseProgressHandler<T extends rpcEvent> implements RpcEventHandler {
        private final Dialog mDialog;

        public ResponseProgressHandler() {
            this(null);
        }

        public ResponseProgressHandler(Dialog dialog) {
            mDialog = dialog;
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRpcEvent(rpcEvent event) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (event.isError()) {
                showErrorMessage(event);
                onError(event);
            } else {
                onSuccess((T) event);
            }
        }

        public abstract void onSuccess(T event);

        public abstract void onError(rpcEvent event);

        /** The error's message for the user; nothing by default. */
        public void showErrorMessage(rpcEvent event) {
        }
    }
}
