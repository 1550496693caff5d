package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.databinding.SumupInstructionGenericStatusBinding;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import javax.inject.Inject;

/** The reader reported an error: its status. */
public class PinPlusErrorFragment extends Fragment {
    @Inject
    ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    ReaderOSUtils mOSUtilsReader;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return SumupInstructionGenericStatusBinding.inflate(inflater, container, false).getRoot();
    }
}
