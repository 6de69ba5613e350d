// Stand-in for dotsindicator's attachTo(ViewPager2) (later versions; 4.2, the one served, names it
// setViewPager2). Kept in OnboardingActivity's package so its call needs no import.
package com.altador.casttv.ui.onboarding

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

fun BaseDotsIndicator.attachTo(viewPager2: ViewPager2) = setViewPager2(viewPager2)
