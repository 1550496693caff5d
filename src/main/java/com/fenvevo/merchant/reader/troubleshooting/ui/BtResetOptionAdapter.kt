/*
 * Shows Bluetooth reset steps as a list. Each BtResetOption row has a title formatted with the
 * reader's marketing name, a description and an icon. Rows for the phone or tablet show a spinner
 * or a confirmation mark according to hasBluetoothOnDeviceBeenReset, while rows for the Air, Solo
 * and ThreeG readers show a navigation icon instead. A click first adjusts the row's indicators,
 * then hands the option to onResetOptionClickedListener. The reader and the flag are set only
 * through the constructor, so rows read the same values on every bind.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fenvevo.base.common.extensions.invisible
import com.fenvevo.base.common.extensions.visible
import com.fenvevo.merchant.reader.databinding.SumupItemResetOptionBinding
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase

class BtResetOptionAdapter(
    private var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase,
    private var reader: Reader.Type,
    private var hasBluetoothOnDeviceBeenReset: Boolean,
    private val onResetOptionClickedListener: (BtResetOption) -> Unit,
) : ListAdapter<BtResetOption, BtResetOptionAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(val binding: SumupItemResetOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(btResetOption: BtResetOption) {
            binding.apply {
                // The title resource is a format string. The marketing name of the adapter's
                // single reader fills its argument, so every row uses the same name.
                tvTitle.text = root.context.getString(
                    btResetOption.title,
                    getReaderMarketingNameUseCase(reader)
                )
                tvDescription.text = root.context.getString(btResetOption.description)
                ivIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context,
                        btResetOption.icon
                    )
                )
                // Phone and Tablet are matched with is, while the reader options are matched by
                // equality. With the flag false the spinner shows and the tick is gone from the
                // layout; with it true the spinner is invisible but keeps its space and the tick
                // shows.
                if (btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet) {
                    progressBar.isInvisible = !hasBluetoothOnDeviceBeenReset
                    ivConfirmation.isVisible = hasBluetoothOnDeviceBeenReset
                    ivNavigationIcon.invisible()
                } else if (btResetOption == BtResetOption.Air ||
                    btResetOption == BtResetOption.Solo ||
                    btResetOption == BtResetOption.ThreeG
                ) {
                    progressBar.invisible()
                    ivConfirmation.invisible()
                    ivNavigationIcon.visible()
                }

                // The click changes only these views, not hasBluetoothOnDeviceBeenReset, so a
                // later bind of the same row resets the indicators from the flag.
                root.setOnClickListener {
                    if (btResetOption is BtResetOption.Phone || btResetOption is BtResetOption.Tablet) {
                        progressBar.visible()
                        ivConfirmation.invisible()
                    } else if (btResetOption == BtResetOption.Air ||
                        btResetOption == BtResetOption.Solo ||
                        btResetOption == BtResetOption.ThreeG
                    ) {
                        progressBar.invisible()
                        ivConfirmation.invisible()
                    }
                    // The listener runs after the indicators change, so the row already shows its
                    // spinner when the listener is called.
                    onResetOptionClickedListener.invoke(btResetOption)
                }
            }
        }
    }

    /**
     * Both checks use equality, so an option that changes counts as a different item: DiffUtil
     * removes the old row and inserts a new one rather than rebinding it.
     */
    class DiffCallback : DiffUtil.ItemCallback<BtResetOption>() {
        override fun areItemsTheSame(oldItem: BtResetOption, newItem: BtResetOption): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BtResetOption, newItem: BtResetOption): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * attachToParent is false because RecyclerView adds the item view to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SumupItemResetOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }
}
