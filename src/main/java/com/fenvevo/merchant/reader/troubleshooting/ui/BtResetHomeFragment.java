package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.databinding.SumupInstructionHomeResetBtBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

/**
 * The Bluetooth reset step: tells whether the device's Bluetooth reset is done.
 */
public class BtResetHomeFragment extends BtTroubleshootingFragment {
    boolean mHasDoneAllBtResetOptions;
    boolean mWereAllBtResetDone;
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderOSUtils mOSUtilsReader;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
        BtResetHomeFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        SumupInstructionHomeResetBtBinding binding =
                SumupInstructionHomeResetBtBinding.inflate(inflater, container, false);
        binding.instructionTitle.setText(R.string.sumup_bt_reset_on_device_title);
        binding.instructionMessage.setText(mHasDoneAllBtResetOptions && mWereAllBtResetDone
                ? R.string.sumup_bt_reset_on_device_description_done
                : R.string.sumup_bt_reset_on_device_description_not_done);
        return binding.getRoot();
    }
}
