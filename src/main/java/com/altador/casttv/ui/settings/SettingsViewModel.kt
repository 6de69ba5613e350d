/*
 * Empty view model for the settings screen, adding nothing to BaseViewModel.
 */
package com.altador.casttv.ui.settings

import com.altador.casttv.ui.base.BaseViewModel

class SettingsViewModel : BaseViewModel() {
}
