package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.bluetooth.ScannedCardReaderDevice;
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderSelectionBinding;

import java.util.ArrayList;

/** The readers a Bluetooth scan found, to pick one from. */
public class PinPlusSelectBtSmartDiscoveryFragment extends Fragment {
    ArrayList<ScannedCardReaderDevice> mScannedDevices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PinPlusSelectBtSmartDiscoveryFragmentBuilder.injectArguments(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return SumupFragmentReaderSelectionBinding.inflate(inflater, container, false).getRoot();
    }
}
