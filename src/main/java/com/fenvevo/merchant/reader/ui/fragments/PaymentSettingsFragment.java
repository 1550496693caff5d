package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.databinding.SumupFragmentPaymentSettingsBinding;
import com.fenvevo.merchant.reader.databinding.SumupLayoutPaymentSettingsBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * The reader settings: the reader types, the saved one marked, and whether a reader is connected.
 * Picking a type starts the card reader setup.
 */
public class PaymentSettingsFragment extends Fragment {
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase;
    @Inject
    ReaderCoreManager mReaderCoreManager;
    @Inject
    ConfigProvider mConfigProvider;
    @Inject
    rpcReaderManager mRpcReaderManager;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SumupFragmentPaymentSettingsBinding binding =
                SumupFragmentPaymentSettingsBinding.inflate(inflater, container, false);
        SumupLayoutPaymentSettingsBinding settings =
                SumupLayoutPaymentSettingsBinding.inflate(inflater, (ViewGroup) binding.getRoot());
        settings.listPaymentTypes.setAdapter(new PaymentSettingAdapter(requireContext(),
                Arrays.asList(Reader.Type.values()), mReaderPreferencesManager.getSavedReaderType()));
        settings.listPaymentTypes.setOnItemClickListener((parent, view, position, id) ->
                startActivity(mGetCardReaderSetupActivityIntentUseCase.invoke(requireContext(),
                        "payment_settings", false)));
        settings.readerPaymentToggle.setChecked(mReaderCoreManager.isCardReaderConnected());
        settings.readerPaymentToggle.setEnabled(false);
        return binding.getRoot();
    }
}
