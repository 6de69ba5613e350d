/*
 * Empty view model shared by the onboarding activity and its fragments.
 */
package com.altador.casttv.ui.onboarding

import com.altador.casttv.ui.base.BaseViewModel

class OnboardingViewModel : BaseViewModel() {
}
