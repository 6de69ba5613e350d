/*
 * Declares a view model that adds no members of its own to BaseViewModel.
 */
package com.altador.casttv.ui.main

import com.altador.casttv.ui.base.BaseViewModel

class MainViewModel : BaseViewModel()
