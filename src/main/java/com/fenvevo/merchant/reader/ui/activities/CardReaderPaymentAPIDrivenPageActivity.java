package com.fenvevo.merchant.reader.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.databinding.SumupActivityCarderReaderPaymentBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.TransactionInfo;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEventCheckout;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragmentBuilder;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragmentBuilder;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragmentBuilder;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * The payment screen the app's SumUpAPI.checkout starts: takes the order from the extras, reads the card
 * (ReadCardFragment), then shows TxSuccess or TxFailed and answers the caller with the smp-* extras and tx-info.
 */
public class CardReaderPaymentAPIDrivenPageActivity extends SumUpReaderModuleBaseActivity {

    @Inject
    CardReaderPaymentFlowController mCardReaderPaymentFlowController;
    @Inject
    LocationManager mLocationManager;
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    ReaderAffiliateHelper mReaderAffiliateHelper;
    @Inject
    IdentityModel mIdentityModel;
    @Inject
    ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    ConfigProvider mConfigProvider;
    @Inject
    PermissionUtils mPermissionUtils;
    @Inject
    rpcReaderManager mRpcReaderManager;
    @Inject
    TipOnCardReaderHelper mTipOnCardReaderHelper;

    private String mCurrency;
    private String mForeignTransactionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        SumupActivityCarderReaderPaymentBinding binding = SumupActivityCarderReaderPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        BigDecimal total = (BigDecimal) intent.getSerializableExtra(SumUpAPI.KEY_TOTAL);
        BigDecimal tip = (BigDecimal) intent.getSerializableExtra(SumUpAPI.KEY_TIP);
        mCurrency = intent.getStringExtra(SumUpAPI.KEY_CURRENCY);
        mForeignTransactionId = intent.getStringExtra(SumUpAPI.KEY_FOREIGN_TRANSACTION_ID);
        OrderModel order = OrderModel.Instance();
        order.clearOrderPad();
        order.setGrossAmount(total == null ? BigDecimal.ZERO : total);
        order.setTipAmount(tip == null ? BigDecimal.ZERO : tip);
        order.setClientUniqueTransactionId(mForeignTransactionId);
        binding.checkoutTotalAmount.setText(order.getGrossAmount().toPlainString() + (mCurrency == null ? "" : " " + mCurrency));
        if (savedInstanceState == null) {
            showFragment(ReadCardFragmentBuilder.newReadCardFragment(null, null), false);
        }
    }

    public String getCurrency() {
        return mCurrency;
    }

    /** The backend's answer: the caller gets the outcome, the screen shows it. */
    public void onPaymentResult(rpcEventCheckout result) {
        OrderModel order = OrderModel.Instance();
        order.setTransactionId(result.getTxId());
        boolean success = result.isSuccessful();
        int code = success ? SumUpAPI.RESULT_SUCCESSFUL : SumUpAPI.RESULT_ERROR_TRANSACTION_FAILED;
        String message = result.isError() ? result.getUserReadableErrorMessage() : result.getResultString();
        Intent response = new Intent()
                .putExtra(SumUpAPI.RESULT_CODE, code)
                .putExtra(SumUpAPI.MESSAGE, message)
                .putExtra(SumUpAPI.TX_CODE, result.getTxId())
                .putExtra(SumUpAPI.RECEIPT_SENT, false)
                .putExtra(SumUpAPI.TX_INFO, new TransactionInfo(result.getTxId(), mForeignTransactionId,
                        order.getGrossAmount(), order.getTipAmount(), mCurrency, result.getTransactionStatus().name()));
        setResult(code, response);
        if (success) {
            showFragment(TxSuccessFragmentBuilder.newTxSuccessFragment(result.getTxId()), false);
        } else {
            showFragment(new TxFailedFragmentBuilder(TxFailedFragment.ScreenType.TRANSACTION_FAILED)
                    .errorMessage(message).build(), false);
        }
    }

    /** The reader could not read a card: the payment ends as failed. */
    public void onReaderError(String message) {
        setResult(SumUpAPI.RESULT_ERROR_TRANSACTION_FAILED, new Intent()
                .putExtra(SumUpAPI.RESULT_CODE, SumUpAPI.RESULT_ERROR_TRANSACTION_FAILED)
                .putExtra(SumUpAPI.MESSAGE, message));
        showFragment(new TxFailedFragmentBuilder(TxFailedFragment.ScreenType.READER_ERROR)
                .errorMessage(message).build(), false);
    }
}
