package com.altador.casttv.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.altador.casttv.ui.onboarding.IntroStep
import com.altador.casttv.ui.onboarding.OnboardingFragment

class OnboardingAdapter(
    context: FragmentManager,
    var steps : List<IntroStep>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(context, lifecycle) {
    override fun getItemCount(): Int = steps.size

    override fun createFragment(position: Int): Fragment {
        return OnboardingFragment.getInstance(
            steps[position]
        )
    }
    /**
     * Ids come from each step's hashCode, so equal steps produce the same id; containsItem
     * answers for the same ids, so restored pages are kept.
     */
    override fun getItemId(position: Int): Long {
        return steps[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return steps.any { it.hashCode().toLong() == itemId }
    }
}
