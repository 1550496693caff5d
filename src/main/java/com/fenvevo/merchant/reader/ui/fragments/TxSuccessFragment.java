package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.databinding.SumupFragmentTxSuccessBinding;
import com.fenvevo.merchant.reader.databinding.SumupLayoutTxSuccessScreenBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragmentTempViewModel.TxSuccessTempViewModelFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/** The approved payment: its transaction code; a tap on the page closes the payment screen. */
public class TxSuccessFragment extends CardReaderPaymentFragment {
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    CrashTracker mCrashTracker;
    @Inject
    PermissionUtils mPermissionUtils;
    @Inject
    Analytics mAnalytics;
    @Inject
    com.fenvevo.base.common.config.ConfigProvider mConfigProvider;
    @Inject
    ReceiptPresenter mReceiptPresenter;
    @Inject
    TxSuccessTempViewModelFactory mViewModelFactory;

    String mTransactionCode;
    Screen mScreenData;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TxSuccessFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SumupFragmentTxSuccessBinding binding = SumupFragmentTxSuccessBinding.inflate(inflater, container, false);
        SumupLayoutTxSuccessScreenBinding screen = SumupLayoutTxSuccessScreenBinding.inflate(inflater, (ViewGroup) binding.getRoot());
        TextView message = new TextView(requireContext());
        message.setText(getString(R.string.sumup_successful_transaction) + "\n" + mTransactionCode);
        screen.layoutSuccessOverlay.addView(message);
        binding.getRoot().setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }
}
