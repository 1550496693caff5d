package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.databinding.SumupFragmentSignatureViewBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;

/** The cardholder signs for a payment the card asks a signature for; confirm goes back to the payment. */
public class SignatureFragment extends CardReaderPaymentFragment {
    @Inject
    ReaderCoreManager mReaderCoreManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    PaymentController mPaymentController;
    @Inject
    CardReaderHelper mCardReaderHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SumupFragmentSignatureViewBinding binding = SumupFragmentSignatureViewBinding.inflate(inflater, container, false);
        binding.buttonConfirm.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }
}
