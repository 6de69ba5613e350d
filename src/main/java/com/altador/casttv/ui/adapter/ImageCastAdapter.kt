/*
 * Shows media files as photo tiles whose images Glide loads from each Media's pathFile, and
 * outlines selected items with a blue stroke. A tap on a tile passes the Media and the position it
 * was bound at to onItemClick. Updates go through submitList, where DiffCallback decides which
 * rows to rebind.
 */
package com.altador.casttv.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.databinding.ItemPhotoBinding
import com.altador.casttv.utils.extension.singleClick
import com.bumptech.glide.Glide
import java.io.File

class ImageCastAdapter(
    val context: Context,
    val onItemClick: (Media, Int) -> Unit, // Thêm hàm click
) :
    ListAdapter<Media, ImageCastAdapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(val binding: ItemPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * position is captured at bind time and handed to onItemClick unchanged.
         */
        fun bindItem(item: Media, position: Int) {

            Glide.with(binding.root)
                .load(File(item.pathFile))
                .into(binding.ivPhoto)

            binding.root.singleClick {
                onItemClick(item, position)
            }

            // Both branches set colour and width because holders are recycled; without the else, a
            // reused tile would keep the previous item's outline.
            if (item.isSelected) {
                binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.blue_700)
                binding.cardView.strokeWidth = 1
            } else {
                binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.white)
                binding.cardView.strokeWidth = 0
            }

        }

    }

    object DiffCallback : DiffUtil.ItemCallback<Media>() {
        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Media,
            newItem: Media
        ): Boolean {
            // Called only for pairs that areItemsTheSame matched; a flipped isSelected makes
            // DiffUtil rebind that tile, so its stroke updates.
            return oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bindItem(getItem(position), position)
    }

}
