/*
 * Keeps the browser's recent-visit state. saveHistory stores a visited site in the database and
 * appends its time to a short list in shared preferences. getLastVisit maps those times back to
 * entities and publishes them through lastVisitHistory. init must run first, because db stays null
 * until then and every database call is skipped.
 */
package com.altador.casttv.ui.browser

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
import kotlinx.coroutines.launch

class BrowserViewModel : BaseViewModel() {

    private var db: CastTvDatabase? = null
    private val mLastVisitHistory = MutableLiveData<List<WebsiteEntity>>()
    val lastVisitHistory: LiveData<List<WebsiteEntity>> = mLastVisitHistory

    fun init(context: Context) {
        db = CastTvDatabase.getInstance(context)
    }

    fun saveHistory(context: Context, browserEntity: WebsiteEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            db?.castTvDao()?.insertOrUpdate(browserEntity)

            // The context must be the AppApplication instance; passing an Activity or any other
            // context makes this cast throw.
            val app = context as AppApplication
            val currListVisit = app.sharedPref.getListBrowserLastVisit().convertToListBrowserVisit().toMutableList()

            // With two or more stored times, the oldest one is dropped before appending. For
            // example, [t1, t2] becomes [t2, t3].
            if (currListVisit.size > 1) {
                currListVisit.removeFirstOrNull()
            }
            // A null time adds nothing, so the list then only loses its oldest entry.
            browserEntity.time?.let { currListVisit.add(it) }
            app.sharedPref.setListBrowserLastVisit(currListVisit.convertToStringToSave().orEmpty())
        }
    }

    fun getLastVisit(context: Context) {
        val app = context as AppApplication
        val listLastVisit = app.sharedPref.getListBrowserLastVisit().convertToListBrowserVisit()
        val listResult = arrayListOf<WebsiteEntity>()

        for (time in listLastVisit) {
            // Times that have no matching row are skipped.
            db?.castTvDao()?.getBrowserByTime(time)?.let { listResult.add(it) }
        }

        // Times are stored oldest first, so reversing puts the newest visit at the top; for
        // example, stored [t1, t2] posts [e2, e1].
        mLastVisitHistory.postValue(listResult.reversed())
    }
}
