package com.altador.casttv.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.altador.casttv.R
import com.altador.casttv.data.model.Resolution
import com.altador.casttv.databinding.BottomSheetResolutionYoutubeBinding
import com.altador.casttv.ui.adapter.ResolutionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the video links found on a page; picking one calls back with it and leaves the sheet open.
 */
class BottomSheetResolution(
    private var list: List<Resolution> = emptyList(),
    private val onClick: (Resolution) -> Unit = {},
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetResolutionYoutubeBinding? = null
    private var adapter: ResolutionAdapter? = null

    /**
     * True from show until the sheet is dismissed, including while the show transaction is still
     * pending, so a second sheet is not opened beside this one.
     */
    var isShowing = false
        private set

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetResolutionYoutubeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ResolutionAdapter(requireContext()) { resolution ->
            onClick(resolution)
        }
        this.adapter = adapter
        binding?.rlResolution?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rlResolution?.adapter = adapter
        binding?.btnClose?.setOnClickListener { dismiss() }
        adapter.submitList(list)
    }

    /**
     * Replaces the listed links; before the view exists they are kept for onViewCreated.
     */
    fun updateLink(list: List<Resolution>) {
        this.list = list
        adapter?.submitList(list)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShowing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        isShowing = false
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }
}
