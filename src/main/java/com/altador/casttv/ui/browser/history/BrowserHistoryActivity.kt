/*
 * Shows the saved browser history as a list and hands a tapped entry's URL back to the caller as
 * the activity result before closing. The view model loads the entries from the database and
 * publishes them through LiveData, which the observer passes to the adapter. Deletes also go
 * through the view model, which reloads the list afterward. An edit flag shared by the menu, the
 * toolbar and the adapter controls the delete controls and the delete-all button.
 */
package com.altador.casttv.ui.browser.history

import android.os.Bundle
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.altador.casttv.R
import com.altador.casttv.databinding.ActivityBrowserHistoryBinding
import com.altador.casttv.ui.adapter.BrowserHistoryAdapter
import com.altador.casttv.ui.base.BaseActivity

class BrowserHistoryActivity : BaseActivity<ActivityBrowserHistoryBinding, BrowserHistoryViewModel>() {

    private val vm: BrowserHistoryViewModel by viewModels()
    private var adapter: BrowserHistoryAdapter? = null
    /**
     * Edit mode starts off. The adapter gets the starting value at construction and every later
     * change through changeModeEdit.
     */
    private var modeEdit = false
    override val viewModel: BrowserHistoryViewModel get() {
        return vm
    }

    override fun inflateView(): ActivityBrowserHistoryBinding {
        return ActivityBrowserHistoryBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        // Connects the view model to the database. Until this runs, loads find no database and
        // publish an empty list.
        viewModel.init(this)
        // A tap puts the URL under KEY_RESULT_DATA with RESULT_OK. Deletes pass the application
        // because the view model casts its context to AppApplication.
        adapter = BrowserHistoryAdapter(
            onClickItem = { website ->
                val intent = Intent()
                intent.putExtra(KEY_RESULT_DATA, website.webUrl)
                setResult(RESULT_OK, intent)
                finish()
            },
            onDelete = { website ->
                viewModel.deleteHistory(this.application, website)
            }, modeEdit = modeEdit
        )
        binding.rcvHistory.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            // While editing, the navigation icon only leaves edit mode and hides delete-all.
            // Otherwise it acts as back.
            if (modeEdit){
                modeEdit = false
                adapter?.changeModeEdit(modeEdit)
                binding.btnDeleteAll.visibility = View.GONE
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.btnDeleteAll.setOnClickListener {
            viewModel.deleteAllHistory(this.application)
        }
    }

    override fun observer() {
        viewModel.getListHistory().observe(this){list ->
            adapter?.submitList(list)
        }
        // Starts the first load; the result arrives through the observer registered above.
        viewModel.getAllHistory()
    }

    companion object{
        const val KEY_RESULT_DATA = "KEY_RESULT_DATA"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser_history_menu, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.select_multi -> {
                // Each tap flips edit mode, so the same menu item both enters and leaves it.
                modeEdit = !modeEdit
                adapter?.changeModeEdit(modeEdit)
                binding.btnDeleteAll.visibility = if (modeEdit) View.VISIBLE else View.GONE
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
