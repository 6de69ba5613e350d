/*
 * Lists media folders (Bucket) as rows showing the folder name with its item count and a
 * thumbnail. For non-audio media types, Glide loads the first file of the folder as the thumbnail;
 * audio folders get a fixed icon. Tapping a row passes its Bucket to onClickListener, and list
 * diffing compares buckets by equals.
 */
package com.altador.casttv.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.model.Bucket
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ItemFolderMediaBinding
import com.bumptech.glide.Glide
import java.io.File

class FolderMediaAdapter(
    private val mediaType: MediaType,
    private val onClickListener: (bucket: Bucket) -> Unit,
) : ListAdapter<Bucket, FolderMediaAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFolderMediaBinding.inflate(LayoutInflater.from(parent.context))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindItem(item)
    }

    object DiffCallback : DiffUtil.ItemCallback<Bucket>() {
        override fun areItemsTheSame(oldItem: Bucket, newItem: Bucket): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Bucket, newItem: Bucket): Boolean {
            return oldItem == newItem
        }

    }

    inner class ViewHolder(private val binding: ItemFolderMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: Bucket) {
            // Example: a bucket named Camera holding 12 media renders as "Camera(12)", and a null
            // list renders as "Camera(0)".
            binding.tvNameFolder.text = "${item.name}(${item.listMedia?.size ?: 0})"
            if (mediaType != MediaType.AUDIO) {
                // The model is null when the list is empty or the first entry has no path, and
                // Glide is given that null.
                Glide.with(binding.root).load(item.listMedia?.firstOrNull()?.pathFile?.let { File(it) }).into(binding.ivThumbMedia)
            } else {
                // Audio folders always get the fixed icon, whatever their contents are.
                binding.ivThumbMedia.setImageResource(R.drawable.ic_audio)
            }
            binding.root.setOnClickListener {
                onClickListener.invoke(item)
            }
        }
    }

}
