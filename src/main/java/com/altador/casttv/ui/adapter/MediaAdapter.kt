/*
 * Lists local media of one kind, fixed by mediaType, in one of two row layouts: AUDIO uses the
 * audio row with name, duration and size, and every other type uses the media tile.
 * onCreateViewHolder and onBindViewHolder branch on the same mediaType test, and the bind step
 * casts the holder, so the two checks must stay in step. Thumbnails come from Glide loading
 * pathFile, while audio shows a fixed icon. In the audio row the menu icon calls onMenuClick and
 * the rest of the row calls onItemClick; in the tile the whole root calls onMenuClick.
 */
package com.altador.casttv.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ItemAudioBinding
import com.altador.casttv.databinding.ItemMediaBinding
import com.altador.casttv.utils.FileUtils
import com.altador.casttv.utils.extension.singleClick
import com.bumptech.glide.Glide
import java.io.File

class MediaAdapter(
    private val mediaType: MediaType,
    val onItemClick: (Media) -> Unit,
    val onMenuClick: (Media, Int) -> Unit
) : ListAdapter<Media, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Both checks use Media equality, so any field change is diffed as a removal plus an
     * insertion.
     */
    object DiffCallback : DiffUtil.ItemCallback<Media>() {
        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem == newItem
        }
    }

    inner class MediaViewHolder(val binding: ItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: Media, position: Int) {
            // IMAGE and YOUTUBE leave tvDesc as it is.
            when (mediaType) {
                MediaType.AUDIO -> {
                    // duration holds MediaStore's milliseconds times 1000, so dividing gives the
                    // milliseconds formatMillis takes. For example, 125000000 shows as 02:05.
                    binding.tvDesc.text = FileUtils.formatMillis((item.duration / 1000).toInt())
                }

                MediaType.IMAGE -> {
                }

                // This uses the same division as AUDIO; dividing before toInt keeps durations up
                // to about 24 days within Int range.
                MediaType.VIDEO -> {
                    binding.tvDesc.text = FileUtils.formatMillis((item.duration / 1000).toInt())
                }

                MediaType.YOUTUBE -> {
                }
            }

            if (mediaType != MediaType.AUDIO) {
                Glide.with(binding.root)
                    .load(File(item.pathFile))
                    .into(binding.ivMedia)
            } else {
                binding.ivMedia.setImageResource(R.drawable.ic_audio)
            }

            binding.root.singleClick {
                onMenuClick(item, position)
            }
        }
    }

    inner class AudioViewHolder(val binding: ItemAudioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: Media, position: Int) {
            binding.tvNameAudio.text = item.name

            // The size is computed once and used in both the AUDIO and VIDEO descriptions, and on
            // its own for IMAGE.
            val formattedSize = FileUtils.getReadableFileSize(item.sizeFile)
            when (mediaType) {
                MediaType.AUDIO -> {
                    // Joins duration and size; for example, 125000000 gives 02:05 followed by " -
                    // " and the readable size.
                    binding.tvDesc.text =
                        "${FileUtils.formatMillis((item.duration / 1000).toInt())} - $formattedSize"
                }

                MediaType.IMAGE -> {
                    binding.tvDesc.text = formattedSize
                }

                MediaType.VIDEO -> {
                    binding.tvDesc.text =
                        "${FileUtils.formatMillis((item.duration / 1000).toInt())} - $formattedSize"
                }

                // YOUTUBE writes nothing, so tvDesc keeps whatever text the layout or an earlier
                // bind left.
                MediaType.YOUTUBE -> {
                }
            }

            if (mediaType != MediaType.AUDIO) {
                val uri = Uri.fromFile(File(item.pathFile))
                binding.ivMedia.apply {
                    Glide.with(binding.root)
                        .load(uri)
                        .into(this)
                }
            } else {
                binding.ivMedia.setImageResource(R.drawable.ic_audio)
            }

            // Each row has two click targets: the menu icon reports the item and its bind-time
            // position to onMenuClick, and the rest of the row reports just the item to
            // onItemClick.
            binding.ivMenu.singleClick {
                onMenuClick(item, position)
            }

            binding.root.singleClick {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is unused because getItemViewType is not overridden; the layout depends only on
        // mediaType, which never changes for this adapter.
        if (mediaType == MediaType.AUDIO) {
            val binding = ItemAudioBinding.inflate(LayoutInflater.from(parent.context))
            return AudioViewHolder(binding)
        } else {
            val binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context))
            return MediaViewHolder(binding)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (mediaType == MediaType.AUDIO) {
            (holder as AudioViewHolder).bindItem(getItem(position), position)
        } else {
            (holder as MediaViewHolder).bindItem(getItem(position), position)
        }
    }

}
