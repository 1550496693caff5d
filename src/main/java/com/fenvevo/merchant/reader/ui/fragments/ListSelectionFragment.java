package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.databinding.SumupFragmentListSelectionBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

/** A choice the backend's screen asks for, shown as a list; its title above. */
public class ListSelectionFragment extends CardReaderPaymentFragment {
    @Inject
    ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    LocationManager mLocationManager;

    Screen mScreenData;

    @Override
    public void onAttach(@NonNull Context context) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListSelectionFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SumupFragmentListSelectionBinding binding = SumupFragmentListSelectionBinding.inflate(inflater, container, false);
        binding.infoLabel.setText(mScreenData.getTitle());
        binding.listOptions.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listOptions.setAdapter(new ListSelectionAdapter(new ArrayList<>(), null));
        return binding.getRoot();
    }
}
