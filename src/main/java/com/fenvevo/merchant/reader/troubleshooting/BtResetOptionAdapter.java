/*
 * RecyclerView adapter that lists BtResetOption entries, each paired with a flag that decides
 * whether its checkmark shows. Every row is a new OptionView whose child views the ViewHolder
 * looks up by id. Binding fills in the text, icon and checkmark and routes a tap on the card to
 * the Listener with that row's option.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption;
import com.fenvevo.merchant.reader.ui.views.OptionView;

import java.util.List;

public class BtResetOptionAdapter extends RecyclerView.Adapter<BtResetOptionAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, and a null list is treated as empty.
     */
    private final List<Pair<BtResetOption, Boolean>> mOptions;

    private Listener mListener;

    public BtResetOptionAdapter(List<Pair<BtResetOption, Boolean>> options, Listener listener) {
        mOptions = options;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<BtResetOption, Boolean> option = mOptions.get(position);
        // A null entry skips bind, so a recycled holder keeps whatever its previous row showed.
        if(option != null) {
            holder.bind(option, mListener);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same OptionView.
        return new ViewHolder(new OptionView(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        return mOptions == null ? 0 : mOptions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MaterialCardView mBtResetOptionCardView;
        public ImageView mBtResetOptionImage;
        public TextView mBtResetOptionName;
        public ImageView mBtResetOptionCheckmark;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in OptionView's layout, otherwise findViewById returns null and
            // bind fails with a NullPointerException.
            mBtResetOptionCardView = itemView.findViewById(R.id.option_card_view);
            mBtResetOptionImage = itemView.findViewById(R.id.iv_option_image);
            mBtResetOptionName = itemView.findViewById(R.id.tv_option_name);
            mBtResetOptionCheckmark = itemView.findViewById(R.id.iv_option_checkmark);
        }

        public void bind(Pair<BtResetOption, Boolean> option, Listener listener) {
            BtResetOption btResetOption = option.first;
            mBtResetOptionName.setText(btResetOption.getText());
            mBtResetOptionImage.setImageResource(btResetOption.getIcon());

            // INVISIBLE rather than GONE keeps the checkmark's space, so rows line up whether
            // selected or not; a null flag throws when it is unboxed.
            mBtResetOptionCheckmark.setVisibility(option.second ? View.VISIBLE : View.INVISIBLE);

            // The click handler is replaced on each bind, so a recycled card reports the option
            // currently bound to it.
            mBtResetOptionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBtResetOptionSelected(btResetOption);
                }
            });
        }
    }

    public interface Listener {
        void onBtResetOptionSelected(BtResetOption resetOption);
    }
}
