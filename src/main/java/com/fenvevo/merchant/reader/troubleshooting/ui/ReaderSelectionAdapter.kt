/*
 * Shows a list of reader types as clickable rows, each with a marketing name and an icon. Lists
 * are submitted through ListAdapter, which compares old and new items with DiffCallback. Each row
 * is bound in the inner view holder, which uses the adapter's two use cases and click listener. A
 * tap passes that row's Reader.Type to the listener supplied by the caller.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fenvevo.merchant.reader.databinding.SumupItemReaderBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

class ReaderSelectionAdapter(
    private var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase,
    private var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private val onReaderClickedListener: (Reader.Type) -> Unit
) : ListAdapter<Reader.Type, ReaderSelectionAdapter.CompatibilityCheckViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CompatibilityCheckViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = SumupItemReaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CompatibilityCheckViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompatibilityCheckViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<Reader.Type>() {

        /**
         * Reader.Type has an ordinal, so it is an enum, and equal ordinals mean the same constant.
         */
        override fun areItemsTheSame(oldItem: Reader.Type, newItem: Reader.Type): Boolean =
            oldItem.ordinal == newItem.ordinal

        /**
         * For enum constants, equality is identity, so this gives the same answer as
         * areItemsTheSame. The lint warning about equals is suppressed.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Reader.Type, newItem: Reader.Type): Boolean =
            oldItem == newItem
    }

    inner class CompatibilityCheckViewHolder(
        private val binding: SumupItemReaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reader: Reader.Type) {
            binding.tvReaderName.setText(getReaderMarketingNameUseCase(reader))
            binding.ivReaderIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    getReaderSelectionIconUseCase(reader)
                )
            )
            // The listener is replaced on every bind, so a recycled row reports the reader type it
            // currently shows, not the one it held before.
            binding.root.setOnClickListener {
                onReaderClickedListener.invoke(reader)
            }
        }
    }
}
