package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.databinding.SumupInstructionBtMoreHelpContentBinding;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import javax.inject.Inject;

/** More help for a reader that does not connect: reboot, batteries, reset, support. */
public class PinPlusBtMoreHelpFragment extends Fragment {
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    ReaderOSUtils mOSUtilsReader;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return SumupInstructionBtMoreHelpContentBinding.inflate(inflater, container, false).getRoot();
    }
}
