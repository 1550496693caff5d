package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.databinding.SumupInstructionGenericStatusBinding;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import javax.inject.Inject;

/** The reader's firmware update failed: its status. */
public class PinPlusFirmwareUploadFailedFragment extends Fragment {
    @Inject
    ReaderPreferencesManager mReaderPreferencesManager;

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
