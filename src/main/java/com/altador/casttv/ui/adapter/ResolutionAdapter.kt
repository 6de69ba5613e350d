/*
 * Shows a list of Resolution entries in a RecyclerView, one card each with name, image, optional
 * height and extension, and reports taps to the caller. ListAdapter diffs each submitted list with
 * DiffCallback and creates holders from ItemResolutionBinding. onBindViewHolder then hands each
 * item to its holder's bindItem, which fills the views and wires the click.
 */
package com.altador.casttv.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.data.model.Resolution
import com.altador.casttv.databinding.ItemResolutionBinding
import com.altador.casttv.utils.extension.singleClick
import com.bumptech.glide.Glide

class ResolutionAdapter(
    private val context: Context,
    val onItemClick: ((Resolution) -> Unit)
) :
    ListAdapter<Resolution, ResolutionAdapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(val binding: ItemResolutionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindItem(item: Resolution, position: Int) {

            binding.tvDesc.text = item.name
            // Uses the adapter's constructor context rather than the view's, and loads the image
            // with animations turned off.
            Glide.with(context)
                .load(item.image)
                .dontAnimate()
                .into(binding.ivMedia)

            // Reset first because holders are recycled, so a row with no height must not keep the
            // previous row's text. A height of 720 would show "720".
            binding.tvUnit.isVisible = false
            item.height?.let {
                binding.tvUnit.text = it.toString()
                binding.tvUnit.isVisible = true
            }
            binding.tvExtension.text = item.extension

            // Set on every bind so the listener captures the item now shown, not one from an
            // earlier use of this holder.
            binding.root.singleClick {
                onItemClick(item)
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Resolution>() {
        override fun areContentsTheSame(oldItem: Resolution, newItem: Resolution): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is full equality, so an item whose fields change counts as removed and
         * re-inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: Resolution, newItem: Resolution): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // RecyclerView.
        return ViewHolder(
            ItemResolutionBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }
}
