/*
 * Lists previously visited websites, each row showing the stored title, the URL and, when its icon
 * bytes decode, the saved icon. A tap hands the WebsiteEntity to onClick, which may be null to
 * make rows inert. Rows are diffed by WebsiteEntity equality.
 */
package com.altador.casttv.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.local.WebsiteEntity
import com.altador.casttv.databinding.ItemLastVisitBinding
import com.altador.casttv.utils.extension.byteArrayToBitmap

class LastVisitBrowserAdapter(private val onClick: ((website: WebsiteEntity) -> Unit)?) :
    ListAdapter<WebsiteEntity, LastVisitBrowserAdapter.ViewHolder>(DiffCallback) {
    inner class ViewHolder(val binding: ItemLastVisitBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: WebsiteEntity, position: Int) {
            binding.tvNameWebsite.text = item.title
            binding.tvDescWebsite.text = item.webUrl

            // A null icon or a failed decode leaves the plain internet icon.
            binding.ivWebsite.setImageResource(R.drawable.new_ic_internet)
            item.icon?.let {
                it.byteArrayToBitmap()?.let {
                    binding.ivWebsite.setImageBitmap(it)
                }
            }

            // The listener is replaced on every bind, so the captured item always matches the
            // entity the row currently shows.
            binding.root.setOnClickListener {
                onClick?.invoke(item)
            }

        }
    }

    object DiffCallback : DiffUtil.ItemCallback<WebsiteEntity>() {
        /**
         * Identity and contents both use equals, so an entity whose fields change shows up as a
         * removal plus an insertion rather than an in-place change.
         */
        override fun areItemsTheSame(oldItem: WebsiteEntity, newItem: WebsiteEntity): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: WebsiteEntity, newItem: WebsiteEntity): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLastVisitBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(getItem(position), position)
    }


}
