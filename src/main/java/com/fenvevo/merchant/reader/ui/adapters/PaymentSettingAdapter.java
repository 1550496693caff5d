package com.fenvevo.merchant.reader.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.fenvevo.merchant.reader.databinding.SumupItemPaymentPreferenceBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.models.Reader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;

/**
 * The reader types on the payment settings screen; the saved one is marked.
 */
public class PaymentSettingAdapter extends ArrayAdapter<Reader.Type> {
    @Inject
    ImageLoader mImageLoader;
    private final Reader.Type mSavedReaderType;

    public PaymentSettingAdapter(Context context, List<Reader.Type> readerTypes,
            Reader.Type savedReaderType) {
        super(context, 0, readerTypes);
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        mSavedReaderType = savedReaderType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SumupItemPaymentPreferenceBinding binding = convertView == null
                ? SumupItemPaymentPreferenceBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : SumupItemPaymentPreferenceBinding.bind(convertView);
        Reader.Type readerType = getItem(position);
        mImageLoader.displayImage("drawable://" + readerType.getConnectedReaderDrawableRes(),
                binding.paymentTypeImage);
        binding.paymentTypeName.setText(readerType.getSumUpName());
        binding.selectedReaderOverlay.setVisibility(
                readerType == mSavedReaderType ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }
}
