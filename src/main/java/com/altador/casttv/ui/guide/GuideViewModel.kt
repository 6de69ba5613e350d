/*
 * Empty view model that only fills the guide screen's view model slot.
 */
package com.altador.casttv.ui.guide

import com.altador.casttv.ui.base.BaseViewModel

class GuideViewModel : BaseViewModel() {
}
