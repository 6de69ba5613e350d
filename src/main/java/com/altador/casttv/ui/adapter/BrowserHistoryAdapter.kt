/*
 * Shows browser history entries in a RecyclerView list with two modes. In normal mode each row has
 * a delete icon wired to onDelete. In edit mode each row instead shows a checkbox that flips the
 * entity's checked flag in place. Tapping a row always calls onClickItem, and changeModeEdit
 * rebinds every row to switch between the modes.
 */
package com.altador.casttv.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.local.WebsiteEntity
import com.altador.casttv.databinding.ItemBrowserHistoryBinding
import com.altador.casttv.utils.extension.byteArrayToBitmap

class BrowserHistoryAdapter(
    private val onClickItem: (website: WebsiteEntity) -> Unit,
    private val onDelete: (website: WebsiteEntity) -> Unit,
    private var modeEdit: Boolean = false,
) : ListAdapter<WebsiteEntity, BrowserHistoryAdapter.ViewHolder>(DiffCallback) {


    /**
     * notifyDataSetChanged is needed because every visible row must swap its delete icon and
     * checkbox, not just one.
     */
    fun changeModeEdit(modeEdit: Boolean) {
        this.modeEdit = modeEdit
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBrowserHistoryBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }

    /**
     * Both checks use the entity's equals, so an entry whose compared fields change is seen as
     * removed and inserted rather than updated in place.
     */
    object DiffCallback : DiffUtil.ItemCallback<WebsiteEntity>() {
        override fun areItemsTheSame(oldItem: WebsiteEntity, newItem: WebsiteEntity): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: WebsiteEntity, newItem: WebsiteEntity): Boolean {
            return oldItem == newItem
        }

    }

    inner class ViewHolder(private val binding: ItemBrowserHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: WebsiteEntity, position: Int) {
            binding.tvNameWebsite.text = item.title
            binding.tvDescWebsite.text = item.webUrl
            // The default icon is set first, so a recycled view does not keep the previous row's
            // bitmap when icon is null or fails to decode.
            binding.ivWebsite.setImageResource(R.drawable.new_ic_internet)
            item.icon?.let {
                val bitmap = it.byteArrayToBitmap()
                bitmap?.let {
                    binding.ivWebsite.setImageBitmap(it)
                }
            }
            // Listeners are reassigned on every bind so that they capture this row's current item.
            binding.root.setOnClickListener {
                onClickItem.invoke(item)
            }
            binding.icDeleteItem.setOnClickListener {
                onDelete.invoke(item)
            }

            // Edit mode hides the delete icon and shows the checkbox drawn from item.checked;
            // normal mode does the reverse.
            if (modeEdit) {
                binding.icDeleteItem.isVisible = false
                binding.ivCheckBox.isVisible = true
                binding.ivCheckBox.setImageResource(if (item.checked) R.drawable.new_ic_checkbox_fill else R.drawable.new_ic_uncheckbox)
            } else {
                binding.icDeleteItem.isVisible = true
                binding.ivCheckBox.isVisible = false
            }

            binding.ivCheckBox.setOnClickListener {
                // The item is the same object held in the current list, so toggling it in place is enough
                item.checked = !item.checked
                // The holder's position is read at click time rather than the bound position
                // argument, which may be stale once the list has shifted.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

}
