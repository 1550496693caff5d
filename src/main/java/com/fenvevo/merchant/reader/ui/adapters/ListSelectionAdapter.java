package com.fenvevo.merchant.reader.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.databinding.SumupItemOptionBinding;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;

/** The options of a list selection; a tap hands the option's position to the listener. */
public class ListSelectionAdapter extends RecyclerView.Adapter<ListSelectionAdapter.ViewHolder> {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    private final List<String> mOptions;
    private final OnOptionSelectedListener mListener;

    public ListSelectionAdapter(List<String> options, OnOptionSelectedListener listener) {
        mOptions = options;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SumupItemOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mBinding.tvOptionName.setText(mOptions.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onOptionSelected(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Inject
        ImageLoader mImageLoader;

        final SumupItemOptionBinding mBinding;

        ViewHolder(SumupItemOptionBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        }
    }
}
