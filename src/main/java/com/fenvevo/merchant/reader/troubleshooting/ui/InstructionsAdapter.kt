/*
 * Shows a numbered list of instructions in a RecyclerView. Each row's number comes from its
 * position, and its title and optional description are string resources resolved against the row's
 * context. When a new list is submitted, DiffUtil matches rows by title.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

class InstructionsAdapter(
) : ListAdapter<Instruction, InstructionsAdapter.ViewHolder>(
    DiffCallback(),
) {

    inner class ViewHolder(private val binding: SumupItemInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Instruction) {
            // Numbers start at 1, so the item at position 0 shows "1" inside the prefix string.
            binding.tvInstructionNumber.text = binding.root.context.getString(
                R.string.sumup_bt_instruction_title_prefix, (adapterPosition + 1).toString()
            )
            binding.tvInstructionTitle.text = binding.root.context.getString(model.title)
            // A null description leaves the text empty and hides the view, so rows without one
            // take no space.
            binding.tvInstructionDescription.text =
                model.description?.let(binding.root.context::getString)
            binding.tvInstructionDescription.isGone = model.description == null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SumupItemInstructionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<Instruction>() {
        override fun areItemsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            // Rows are matched by title alone, so two instructions with the same title count as
            // the same item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: Instruction, newItem: Instruction): Boolean {
            return oldItem == newItem
        }
    }
}
