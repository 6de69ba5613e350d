/*
 * Bottom sheet dialog for one media item, whose type, media and callback arrive through the
 * constructor. onCreateView inflates the binding. onViewCreated fills the name, builds the
 * description text and picks the preview: Glide loads the file for images and videos, while audio
 * gets a fixed icon. Each of the three buttons passes its MediaOptionType to onClick and then
 * dismisses the sheet. The caller decides what each option does.
 */
package com.altador.casttv.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaOptionType
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.BottomSheetMediaOptionsBinding
import com.altador.casttv.utils.FileUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

/**
 * Shows one media item with its options (cast to, play on phone, delete); a tap calls back with
 * the option and closes the sheet.
 */
class BottomSheetMediaOptions(
    private val mediaType: MediaType,
    private val media: Media,
    private val onClick: (MediaOptionType) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, before onViewCreated uses it.
     */
    private lateinit var binding: BottomSheetMediaOptionsBinding

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMediaOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNameMedia.text = media.name
        // Same description as the audio row: duration and size, or the size alone for images.
        val formattedSize = FileUtils.getReadableFileSize(media.sizeFile)
        // For images there is no duration, so only the size is shown.
        binding.tvDescMedia.text = if (mediaType == MediaType.IMAGE) {
            formattedSize
        } else {
            "${FileUtils.formatMillis((media.duration / 1000).toInt())} - $formattedSize"
        }
        // Every type except audio shows a preview loaded from the file path.
        if (mediaType != MediaType.AUDIO) {
            // Glide.with on a view ties the load to the lifecycle of the screen holding that view.
            Glide.with(binding.root).load(File(media.pathFile)).into(binding.ivMedia)
        } else {
            // Audio files get the fixed ic_audio drawable instead.
            binding.ivMedia.setImageResource(R.drawable.ic_audio)
        }

        // Each button calls back with its option first, then closes the sheet.
        binding.btnCast.setOnClickListener {
            onClick(MediaOptionType.CAST_TO)
            dismiss()
        }
        binding.btnView.setOnClickListener {
            onClick(MediaOptionType.PLAY_ON_PHONE)
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            onClick(MediaOptionType.DELETE)
            dismiss()
        }
    }
}
