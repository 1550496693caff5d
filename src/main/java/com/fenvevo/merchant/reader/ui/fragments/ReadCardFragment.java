package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.databinding.SumupFragmentReadCardBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/** Asks for the card and runs the payment through CardReaderPresenter; the outcome goes to the payment screen. */
public class ReadCardFragment extends CardReaderPaymentFragment implements CardReaderPresenter.PaymentView {
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    ReaderAffiliateHelper mReaderAffiliateHelper;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    CardReaderHelper mCardReaderHelper;
    @Inject
    GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    @Inject
    BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
    @Inject
    PermissionUtils mPermissionUtils;
    @Inject
    CardReaderPresenter mCardReaderPresenter;

    CardReaderPaymentFlowState mCardReaderPaymentFlowState;
    Screen mScreenData;

    private SumupFragmentReadCardBinding mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReadCardFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = SumupFragmentReadCardBinding.inflate(inflater, container, false);
        mBinding.readerInstruction.setText(R.string.sumup_card_checkout_insert_and_turn_on_card_reader);
        mBinding.manualEntryBtn.setVisibility(View.GONE);
        mBinding.visaPaymentBtn.setVisibility(View.GONE);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCardReaderPresenter.startPayment(this, getPaymentActivity().getCurrency());
    }

    @Override
    public void onDestroyView() {
        mCardReaderPresenter.stopPayment();
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCardRead() {
        if (mBinding != null) {
            mBinding.readerInstruction.setText(R.string.sumup_transaction_message_checking_status);
        }
    }

    @Override
    public void onPaymentResult(rpcEventCheckout result) {
        getPaymentActivity().onPaymentResult(result);
    }

    @Override
    public void onReaderError(String message) {
        getPaymentActivity().onReaderError(message != null ? message : getString(R.string.sumup_transaction_cancelled_reader_error));
    }

    private CardReaderPaymentAPIDrivenPageActivity getPaymentActivity() {
        return (CardReaderPaymentAPIDrivenPageActivity) requireActivity();
    }
}
