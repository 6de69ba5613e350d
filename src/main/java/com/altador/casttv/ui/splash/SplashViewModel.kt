/*
 * Exposes a loading flag that loadData sets to true after a 500 ms delay on the IO dispatcher. It
 * uses postValue because that write happens off the main thread.
 */
package com.altador.casttv.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.altador.casttv.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()

    fun isLoadingDone(): LiveData<Boolean> = _isLoading

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            _isLoading.postValue(true)
        }
    }
}
