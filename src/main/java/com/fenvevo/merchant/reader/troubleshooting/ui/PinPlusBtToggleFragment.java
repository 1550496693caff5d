package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.databinding.SumupInstructionBtToggleBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * The Bluetooth toggle step: turns the device's Bluetooth off and on.
 */
public class PinPlusBtToggleFragment extends BtTroubleshootingFragment {
    @Inject
    BluetoothHelper mBluetoothHelper;
    @Inject
    BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SumupInstructionBtToggleBinding binding =
                SumupInstructionBtToggleBinding.inflate(inflater, container, false);
        String supportPhone = mReaderConfigurationModel.getSupportPhoneNumber();
        binding.tvOptionalSupport.setVisibility(supportPhone == null ? View.GONE : View.VISIBLE);
        binding.tvOptionalSupport.setText(supportPhone);
        binding.btnToggleBt.setOnClickListener(v -> mBluetoothStateChangeHelper.toggleBluetooth(
                mBluetoothHelper, () -> {
                    mBtTroubleshootingPresenter.onBtToggled();
                    return Unit.INSTANCE;
                }));
        return binding.getRoot();
    }
}
