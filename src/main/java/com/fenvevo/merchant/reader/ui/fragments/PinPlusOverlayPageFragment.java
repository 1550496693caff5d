package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.databinding.SumupFragmentPinplusOverlayPageBinding;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import javax.inject.Inject;

/** A page over the reader's picture with its instruction. */
public class PinPlusOverlayPageFragment extends Fragment {
    @Inject
    ReaderObservabilityAdapterApi mObservabilityAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return SumupFragmentPinplusOverlayPageBinding.inflate(inflater, container, false).getRoot();
    }
}
