package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.databinding.SumupFragmentTxFailedBinding;
import com.fenvevo.merchant.reader.databinding.SumupLayoutTxFailedScreenBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.activities.SumUpReaderModuleBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/** The failed payment with the backend's or reader's message: retry reads a card again, cancel closes. */
public class TxFailedFragment extends CardReaderPaymentFragment {

    public enum ScreenType {
        TRANSACTION_FAILED, READER_ERROR
    }

    @Inject
    ImageLoader mImageLoader;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    @Inject
    com.fenvevo.base.common.config.ConfigProvider mConfigProvider;
    @Inject
    LoginIntentProvider mLoginIntentProvider;

    ScreenType mType;
    int mErrorCode;
    String mErrorMessage;
    int mFirstErrorMessageRes;
    int mSecondErrorMessageRes;
    int mScreenTitleRes;
    Screen mScreenData;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TxFailedFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SumupFragmentTxFailedBinding binding = SumupFragmentTxFailedBinding.inflate(inflater, container, false);
        SumupLayoutTxFailedScreenBinding screen = SumupLayoutTxFailedScreenBinding.inflate(inflater, (ViewGroup) binding.getRoot());
        screen.transactionStatus.setText(mScreenTitleRes != 0 ? mScreenTitleRes : R.string.sumup_transaction_failed_generic);
        screen.firstMessage.setText(mErrorMessage != null ? mErrorMessage
                : getString(mFirstErrorMessageRes != 0 ? mFirstErrorMessageRes : R.string.sumup_transaction_cancelled_reader_error));
        if (mSecondErrorMessageRes != 0) {
            screen.secondMessage.setText(mSecondErrorMessageRes);
        }
        screen.progressWaitForServer.setVisibility(View.GONE);
        screen.btnPrimary.setOnClickListener(v -> ((SumUpReaderModuleBaseActivity) requireActivity())
                .showFragment(ReadCardFragmentBuilder.newReadCardFragment(null, null), false));
        screen.btnSecondary.setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }
}
