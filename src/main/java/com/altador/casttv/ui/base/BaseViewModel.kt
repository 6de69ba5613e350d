/*
 * Common supertype required for the viewModel of every BaseActivity.
 */
package com.altador.casttv.ui.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel :
    ViewModel()
