/*
 * Lays out WebsiteEnum entries as square tiles, each with a title and an optional icon, and passes
 * the tapped entry to onClickListener. Tile size is fixed once per holder in onCreateViewHolder,
 * while text, icon and click are refreshed on each bind.
 */
package com.altador.casttv.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.data.model.WebsiteEnum
import com.altador.casttv.databinding.ItemBrowserExploreBinding

class WebsiteBrowserAdapter(
    private val itemWidth: Int,
    private val onClickListener: ((WebsiteEnum) -> Unit)
) : ListAdapter<WebsiteEnum, WebsiteBrowserAdapter.ViewHolder>(DiffCallback) {
    inner class ViewHolder(val binding: ItemBrowserExploreBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: WebsiteEnum, position: Int) {
            // Reattached on each bind so a recycled tile reports the entry it now shows.
            binding.llItem.setOnClickListener {
                onClickListener(item)
            }

            binding.titleWeb.text = item.getTitle(binding.root.context)
            // The icon is only set when getIconWebsite returns a resource.
            item.getIconWebsite()?.let { binding.ivWeb.setImageResource(it) }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<WebsiteEnum>() {
        override fun areContentsTheSame(oldItem: WebsiteEnum, newItem: WebsiteEnum): Boolean {
            return oldItem == newItem
        }

        /**
         * Equality serves as identity, so any change to an entry is treated as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItem: WebsiteEnum, newItem: WebsiteEnum): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBrowserExploreBinding.inflate(LayoutInflater.from(parent.context))
        // itemWidth is used for both sides, so a value of 300 gives tiles of 300 by 300 pixels. It
        // is applied at creation because every holder shares it.
        binding.llItem.layoutParams.width = itemWidth
        binding.llItem.layoutParams.height = itemWidth
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }
}
