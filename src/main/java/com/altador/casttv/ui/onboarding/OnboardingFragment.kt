/*
 * Shows the illustration for one IntroStep as a page of the onboarding pager. The step comes
 * through the arguments bundle set by getInstance, so the system can recreate the fragment with
 * the same step, and activityViewModels hands it the activity's OnboardingViewModel instead of a
 * new one.
 */
package com.altador.casttv.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.altador.casttv.databinding.FragmentOnboardingBinding
import com.altador.casttv.ui.base.BaseFragment

const val KEY_DATA_STEP = "KEY_DATA_STEP"

class OnboardingFragment(): BaseFragment<FragmentOnboardingBinding, OnboardingViewModel>() {
    override val viewModel by activityViewModels<OnboardingViewModel>()
    companion object{
        fun getInstance(step: IntroStep): OnboardingFragment {
            val newInstance = OnboardingFragment()
            val args = Bundle()
            args.putSerializable(KEY_DATA_STEP, step)
            newInstance.arguments = args
            return newInstance
        }

    }
    override fun getFragmentName(): String? {
        return "OnboardingFragment"
    }

    private var step = IntroStep.WIFI
    override fun inflateView() = FragmentOnboardingBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing or wrongly typed argument falls back to WIFI rather than failing.
        step = arguments?.getSerializable(KEY_DATA_STEP) as? IntroStep ?: IntroStep.WIFI
        binding.ivIntroduce.setImageResource(step.image())

    }

    override fun observer() {

    }
}
