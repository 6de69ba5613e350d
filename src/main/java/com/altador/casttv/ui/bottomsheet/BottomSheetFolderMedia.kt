/*
 * Bottom sheet dialog that lists folder buckets for one media type, with its inputs passed in the
 * constructor. onCreateView inflates the binding. onViewCreated builds a FolderMediaAdapter whose
 * click forwards the bucket to onClick and closes the sheet. It then sets a vertical linear layout
 * manager and submits the buckets.
 */
package com.altador.casttv.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.altador.casttv.R
import com.altador.casttv.data.model.Bucket
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.BottomSheetFolderMediaBinding
import com.altador.casttv.ui.adapter.FolderMediaAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the folder buckets of one media type; picking one calls back with it and closes the sheet.
 */
class BottomSheetFolderMedia(
    private val mediaType: MediaType,
    private val buckets: List<Bucket>?,
    private val onClick: (Bucket) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetFolderMediaBinding

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the dialog fragment places the returned root in its dialog.
        binding = BottomSheetFolderMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller's callback runs before the sheet is dismissed.
        val adapter = FolderMediaAdapter(mediaType) { bucket ->
            onClick(bucket)
            dismiss()
        }
        binding.rcvFolderMedia.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvFolderMedia.adapter = adapter
        adapter.submitList(buckets)
    }
}
