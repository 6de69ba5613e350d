/*
 * Loads, deletes and clears browser history rows on the IO dispatcher. Each result is posted into
 * LiveData that the screen observes. Each delete also updates a last-visit list kept in the
 * application's shared preferences, then reloads the list so the screen sees the change. init must
 * run first; before that every database call is skipped.
 */
package com.altador.casttv.ui.browser.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.altador.casttv.AppApplication
import com.altador.casttv.data.local.CastTvDatabase
import com.altador.casttv.data.local.WebsiteEntity
import com.altador.casttv.ui.base.BaseViewModel
import com.altador.casttv.utils.extension.convertToListBrowserVisit
import com.altador.casttv.utils.extension.convertToStringToSave
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BrowserHistoryViewModel : BaseViewModel() {
    private val mListHistory = MutableLiveData<List<WebsiteEntity>>()
    fun getListHistory(): LiveData<List<WebsiteEntity>> = mListHistory
    /**
     * Null until init. While null, getAllHistory posts an empty list and deletes do nothing.
     */
    private var db: CastTvDatabase? = null
    fun init(context: Context){
        db = CastTvDatabase.getInstance(context)
    }
    fun getAllHistory(){
        viewModelScope.launch(Dispatchers.IO) {
            val history = db?.castTvDao()?.getAllBrowser() ?: emptyList()
            mListHistory.postValue(history)
        }
    }
    fun deleteHistory(context: Context, browserEntity: WebsiteEntity){
        viewModelScope.launch(Dispatchers.IO) {
            db?.castTvDao()?.delete(browserEntity)
            delay(10)
            // The cast only succeeds when the application context is passed; any other Context
            // throws ClassCastException.
            val application = context as AppApplication
            // Also drop the entry's timestamp from the saved last-visit list
            val lastVisits = application.sharedPref.getListBrowserLastVisit().convertToListBrowserVisit().toMutableList()
            // The preference list is rewritten only when the entry's time is present. remove drops
            // only the first match, so duplicates remain.
            if (lastVisits.contains(browserEntity.time)) {
                lastVisits.remove(browserEntity.time)
                application.sharedPref.setListBrowserLastVisit(
                    lastVisits.convertToStringToSave() ?: ""
                )
            }
            getAllHistory()
        }
    }
    fun deleteAllHistory(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            db?.castTvDao()?.deleteAll()
            val application = context as AppApplication
            // Clears the whole last-visit list rather than removing entries one by one.
            application.sharedPref.setListBrowserLastVisit("")
            delay(10)
            getAllHistory()
        }
    }
}
