/*
 * Supplies a RecyclerView with Bluetooth reset options, each held as a pair of an option and a
 * flag that says whether its row is checked. onCreateViewHolder builds a bare OptionView for every
 * row, and ViewHolder finds that view's card, icon, name and checkmark children once. bind then
 * fills those children from a pair and sends a tap on the card to the listener given at
 * construction. The list is stored as passed, not copied, so the caller and the adapter share it.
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
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;
import com.fenvevo.merchant.reader.ui.views.OptionView;

import java.util.List;

/**
 * Adapter which provides and manages the bluetooth reset options shown to the user.
 */
public class BtResetOptionAdapterLegacy extends RecyclerView.Adapter<BtResetOptionAdapterLegacy.ViewHolder> {
    /**
     * Each pair's second value only decides whether the checkmark is shown; a null list is treated
     * as empty by getItemCount.
     */
    private final List<Pair<BtResetOptionLegacy, Boolean>> mOptions;
    private Listener mListener;

    public BtResetOptionAdapterLegacy(List<Pair<BtResetOptionLegacy, Boolean>> data,
                                      Listener listener) {
        mOptions = data;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<BtResetOptionLegacy, Boolean> option = mOptions.get(position);
        // A null entry is skipped, so a recycled holder keeps the text, icon, checkmark and click
        // listener from its previous bind.
        if (option != null) {
            holder.bind(option, mListener);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionView optionItemView = new OptionView(parent.getContext());
        return new ViewHolder(optionItemView);
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so onBindViewHolder is never reached and get is never called
        // on it.
        return mOptions == null ? 0 : mOptions.size();
    }

    /**
     * Representation of bluetooth reset option view holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MaterialCardView mBtResetOptionCardView;
        public ImageView mBtResetOptionImage;
        public TextView mBtResetOptionName;
        public ImageView mBtResetOptionCheckmark;

        /**
         * Creates instance of BtReset view holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Lookups run once per holder rather than on every bind; findViewById returns null for
            // an id missing from the item view, and bind would then throw.
            mBtResetOptionCardView = itemView.findViewById(R.id.option_card_view);
            mBtResetOptionImage = itemView.findViewById(R.id.iv_option_image);
            mBtResetOptionName = itemView.findViewById(R.id.tv_option_name);
            mBtResetOptionCheckmark = itemView.findViewById(R.id.iv_option_checkmark);
        }

        /**
         * Binds bluetooth reset option data to the view holder.
         */
        public void bind(Pair<BtResetOptionLegacy, Boolean> btResetOption,
                         Listener listener) {
            final BtResetOptionLegacy btResetOptionLegacy = btResetOption.first;
            mBtResetOptionName.setText(btResetOptionLegacy.getText());
            mBtResetOptionImage.setImageResource(btResetOptionLegacy.getIcon());
            // The Boolean is unboxed here, so a null flag throws NullPointerException; INVISIBLE,
            // unlike GONE, keeps the checkmark's space so rows line up whether checked or not.
            int checkMarkVisibility = btResetOption.second
                    ? View.VISIBLE : View.INVISIBLE;
            mBtResetOptionCheckmark.setVisibility(checkMarkVisibility);

            // The listener is replaced on every bind, so a recycled card always reports the option
            // it currently shows; a null listener throws only when the card is tapped.
            mBtResetOptionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBtResetOptionSelected(btResetOptionLegacy);
                }
            });
        }
    }

    /**
     * User interaction callback.
     */
    public interface Listener {

        /**
         * Called when a user selected a bluetooth reset option.
         */
        void onBtResetOptionSelected(BtResetOptionLegacy btResetOptionLegacy);
    }
}
