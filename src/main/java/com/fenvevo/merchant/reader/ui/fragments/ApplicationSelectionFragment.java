package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.databinding.SumupFragmentApplicationSelectionBinding;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;

/** The card's applications to choose from, as the backend's screen lists them; cancel goes back. */
public class ApplicationSelectionFragment extends Fragment {
    Screen mScreenData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationSelectionFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SumupFragmentApplicationSelectionBinding binding = SumupFragmentApplicationSelectionBinding.inflate(inflater, container, false);
        binding.infoPanelText.setText(mScreenData.getTitle());
        binding.buttonCancel.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }
}
