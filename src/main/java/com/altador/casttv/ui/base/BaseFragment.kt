package com.altador.casttv.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment counterpart of BaseActivity: subclasses supply the binding through inflateView, then
 * initView and observer run once the view exists. The binding is kept until onDestroy, so
 * subclasses may still reach their views in their own onDestroy before calling super.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    /**
     * Null once the fragment is destroyed (or before its view is made).
     */
    protected val bindingOrNull: VB? get() = _binding

    protected abstract val viewModel: VM

    abstract fun getFragmentName(): String?

    abstract fun inflateView(): VB

    abstract fun initView()

    abstract fun observer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = inflateView()
        _binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        observer()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
