/*
 * Runs an in-app browser in which a home fragment sits in contentView and a single reused web view
 * fragment is stacked above it whenever a URL is opened. URLs come from the launch extra, the home
 * fragment's callbacks, the history screen's result and the search field. Each of these either
 * adds the web view fragment or navigates the one already shown. The web view's listener callbacks
 * drive the progress bar, the back and forward buttons, the address field and a bottom sheet of
 * detected videos, and a chosen video is cast only while a remote device is selected.
 */
package com.altador.casttv.ui.browser

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.drawable.toDrawable
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.data.model.Resolution
import com.altador.casttv.data.model.WebsiteEnum
import com.altador.casttv.databinding.ActivityWebBrowserBinding
import com.altador.casttv.databinding.DialogBlockerBrowserBinding
import com.altador.casttv.databinding.DialogConfirmExitBrowserBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.bottomsheet.BottomSheetResolution
import com.altador.casttv.ui.browser.history.BrowserHistoryActivity
import com.altador.casttv.ui.media.cast.MediaCastActivity
import com.altador.casttv.utils.DialogHelper
import com.altador.casttv.utils.extension.singleClick

class BrowserActivity : BaseActivity<ActivityWebBrowserBinding, BrowserViewModel>() {

    override val viewModel: BrowserViewModel by viewModels()

    private var browserFragment: BrowserFragment? = null
    /**
     * One lazily created instance is kept for the whole activity, so popping it and opening a URL
     * again re-adds the same fragment object.
     */
    private val webViewFragment by lazy { WebViewFragment() }

    private var websitePopular: WebsiteEnum? = null

    private var bottomDialog: BottomSheetResolution? = null

    /**
     * Set from the application in initView and null before that, so every use goes through a
     * null-safe call.
     */
    var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null

    override fun inflateView(): ActivityWebBrowserBinding =
        ActivityWebBrowserBinding.inflate(layoutInflater)

    /**
     * The home fragment is placed first, so the web view fragment opened for the launch extra
     * lands on top of it and back navigation returns to home.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        mDevicesDiscoveryManager = (application as AppApplication).devicesDiscoveryManager
        websitePopular =
            intent.getSerializableExtra(EXTRA_KEY_WEB_POPULAR) as? WebsiteEnum
        setUpHomeBrowser()
        val website = websitePopular
        if (website != null && !isExistWebBrowserFragment()) {
            webViewFragment.setUrl(website.getWebsiteUrl())
            addWebBrowserFragment()
        }

        binding.toolbar.setNavigationOnClickListener {
            showDialogConfirmExit()
        }

        binding.btnPrevious.singleClick {
            if (isExistWebBrowserFragment()) {
                goBackHandler()
            }
        }
        binding.btnNext.singleClick {
            if (isExistWebBrowserFragment()) {
                webViewFragment.goForward()
            }
        }
        binding.btnReload.singleClick {
            if (isExistWebBrowserFragment()) {
                webViewFragment.reloadWebView()
            }
        }
        // Popping the back stack removes the web view fragment added by addWebBrowserFragment, and
        // getLastVisit refreshes the home fragment before the address field is cleared.
        binding.btnHome.singleClick {
            supportFragmentManager.popBackStackImmediate()
            browserFragment?.getLastVisit()
            binding.edtSearchWeb.setText("")
        }

        // The callback is created enabled, so the system back gesture always comes here: web
        // history first, then home, then the exit dialog.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isExistWebBrowserFragment()) {
                    goBackHandler()
                } else {
                    showDialogConfirmExit()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.media_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cast -> {
                // While a remote device is selected the dialog offers to disconnect and shows the
                // model name, falling back to the friendly name, plus the last service's name;
                // otherwise the pairing dialog is shown and stops the scan through its callback.
                if (mDevicesDiscoveryManager != null && mDevicesDiscoveryManager!!.isRemoteMediaSelected()) {
                    DialogHelper.showDialogDisconnectDevice(
                        this,
                        mDevicesDiscoveryManager?.getDeviceConnected()?.modelName
                            ?: mDevicesDiscoveryManager?.getDeviceConnected()?.friendlyName,
                        mDevicesDiscoveryManager?.getDeviceConnected()?.services?.lastOrNull()?.serviceName
                    ) {
                        mDevicesDiscoveryManager?.disconnectDevice()
                    }
                } else {
                    DialogHelper.showDialogPairDevice(this) {
                        mDevicesDiscoveryManager?.onStopScan()
                    }
                }
                return true
            }

            R.id.more -> {
                // The popup is anchored to the toolbar view that carries the menu item's id.
                showMenu(findViewById(item.itemId), R.menu.browser_menu)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * The first callback receives a website and the second an entry whose webUrl is optional; an
     * entry without a URL is ignored.
     */
    private fun setUpHomeBrowser() {
        browserFragment = BrowserFragment()

        browserFragment?.setCallbacks(
            {
                binding.edtSearchWeb.setText(it.getWebsiteUrl())
                setWebBrowserFragmentUrl(it.getWebsiteUrl())
            }, {
                it.webUrl?.let { url ->
                    binding.edtSearchWeb.setText(url)
                    setWebBrowserFragmentUrl(url)
                }
            }
        )
        browserFragment?.onClickHistory {
            intent = Intent(this, BrowserHistoryActivity::class.java)
            startDetailForResult.launch(intent)
        }

        browserFragment?.let { fragment ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.contentView, fragment, BrowserFragment.TAG)
                .commit()
        }
    }

    /**
     * The launcher is registered as a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires. Results other than RESULT_OK, or with
     * a null or empty URL under KEY_RESULT_DATA, change nothing.
     */
    private val startDetailForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val url = data?.getStringExtra("KEY_RESULT_DATA")
                if (!url.isNullOrEmpty()) {
                    setWebBrowserFragmentUrl(url)
                }
            }
        }

    /**
     * If the web view fragment is absent, the URL is stored before adding it so it loads on
     * creation. Otherwise the live view navigates in place.
     */
    private fun setWebBrowserFragmentUrl(url: String) {
        if (!isExistWebBrowserFragment()) {
            webViewFragment.setUrl(url)
            addWebBrowserFragment()
        } else {
            webViewFragment.gotoUrl(url)
        }
    }

    private fun showMenu(v: View, @MenuRes menuRes: Int) {
        val popup = PopupMenu(this, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.option_1 -> {
                    intent = Intent(this, BrowserHistoryActivity::class.java)
                    startDetailForResult.launch(intent)
                }

                R.id.option_2 -> {
                    showDialogBlockAdBrowser()
                }
            }
            true
        }
        popup.setForceShowIcon(true)
        popup.gravity = Gravity.END
        popup.show()
    }

    /**
     * add rather than replace keeps the home fragment underneath, and the back stack entry is what
     * popBackStackImmediate later removes. commit is asynchronous, so the listener is attached
     * before the fragment is actually added.
     */
    private fun addWebBrowserFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.contentView, webViewFragment, WebViewFragment.TAG)
            .addToBackStack(WebViewFragment.TAG)
            .commit()

        webViewFragment.setWebViewListener(
            { progress ->
                binding.lineaProgressBar.progress = progress
            }, { isLoading ->
                if (isLoading) {
                    listVideoDetect = null
                }
                binding.lineaProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }, { isCanBackPrevious ->
                binding.btnPrevious.isEnabled = isCanBackPrevious
            }, { isCanGoForward ->
                binding.btnNext.isEnabled = isCanGoForward
            }, { url ->
                binding.edtSearchWeb.setText(url)
            }, {
                // Empty detection results are skipped, so an open sheet keeps its current links. A
                // non-empty list refreshes a sheet that is showing or opens a new one.
                if (it.isNotEmpty()) {
                    listVideoDetect = it
                    if (bottomDialog?.isShowing == true) {
                        bottomDialog?.updateLink(it)
                    } else {
                        showBottomSheetListVideoToCatch(it)
                    }
                }
            }
        )
    }

    private var listVideoDetect: List<Resolution>? = null

    /**
     * Any visible sheet is dismissed before a new one replaces bottomDialog, so at most one sheet
     * from this activity is on screen.
     */
    private fun showBottomSheetListVideoToCatch(listResolution: List<Resolution>) {
        if (bottomDialog?.isShowing == true) {
            bottomDialog?.dismiss()
        }
        bottomDialog = BottomSheetResolution(listResolution) { link ->
            val media = Media(
                "",
                link.name ?: "",
                0L,
                link.url ?: "",
                link.videoLength
            )
            // Casting opens MediaCastActivity only while a remote device is selected; otherwise
            // the pairing dialog is shown and the chosen link is not kept.
            if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
                val intent = MediaCastActivity.getIntent(
                    this@BrowserActivity, MediaType.YOUTUBE, media
                )
                startActivity(intent)
            } else {
                DialogHelper.showDialogPairDevice(this) {
                    mDevicesDiscoveryManager?.onStopScan()
                }
            }
        }
        // The sheet is shown only while the fragment manager is neither destroyed nor past saving
        // state; otherwise it stays in bottomDialog but is never displayed.
        if (supportFragmentManager.isStateSaved.not() && supportFragmentManager.isDestroyed.not()) {
            bottomDialog?.show(supportFragmentManager, null)
        }
    }

    /**
     * A fragment found by tag counts only once it is added and has a view. Because commits are
     * asynchronous, this can still return false just after addWebBrowserFragment.
     */
    private fun isExistWebBrowserFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(WebViewFragment.TAG)
        return fragment != null && fragment.view != null && fragment.isAdded
    }

    override fun observer() {
        // Only the Next IME action navigates, and the typed text is passed on as the URL without
        // changes. Returning true consumes the action.
        binding.edtSearchWeb.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!isExistWebBrowserFragment()) {
                    webViewFragment.setUrl(v.text.toString())
                    addWebBrowserFragment()
                } else {
                    webViewFragment.gotoUrl(v.text.toString())
                }
                true
            } else {
                false
            }
        }
    }

    override fun onDestroy() {
        // Any exception from dismissing is swallowed, so the reference is still cleared and
        // super.onDestroy always runs.
        runCatching {
            if (bottomDialog?.isShowing == true) {
                bottomDialog?.dismiss()
            }
        }
        bottomDialog = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_KEY_WEB_POPULAR = "KEY_WEB_POPULAR"

        /**
         * The extra is written only for a non-null website, so initView then reads null and shows
         * just the home fragment.
         */
        fun getIntent(context: Context, websitePopular: WebsiteEnum?): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            websitePopular?.let {
                intent.putExtra(EXTRA_KEY_WEB_POPULAR, it)
            }
            return intent
        }
    }

    /**
     * Web history is stepped back first. With none left, the web view fragment is popped and the
     * home fragment refreshes its last visit.
     */
    private fun goBackHandler() {
        if (webViewFragment.canBackPrevious()) {
            webViewFragment.goBack()
        } else {
            supportFragmentManager.popBackStackImmediate()
            browserFragment?.getLastVisit()
        }
    }

    private fun showDialogConfirmExit() {
        val dialogBinding = DialogConfirmExitBrowserBinding.inflate(LayoutInflater.from(this))
        val alertDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        alertDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        alertDialog.setView(dialogBinding.root)
        alertDialog.setCancelable(true)

        // Exit finishes the activity and then dismisses the dialog so its window is not left
        // attached.
        dialogBinding.btnExit.setOnClickListener {
            finish()
            alertDialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun showDialogBlockAdBrowser() {
        val dialogBinding = DialogBlockerBrowserBinding.inflate(LayoutInflater.from(this))
        val alertDialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        alertDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        alertDialog.setView(dialogBinding.root)
        alertDialog.setCancelable(true)

        // Both switches start from the stored preferences and are written back only on Accept;
        // cancelling by back or an outside tap discards any toggling.
        dialogBinding.swPopupBlocker.isChecked = (application as AppApplication).sharedPref.isPopupBrowserBlock
        dialogBinding.switchAdBlock.isChecked = (application as AppApplication).sharedPref.isAdBrowserBlock
        dialogBinding.btnAccept.setOnClickListener {
            (application as AppApplication).sharedPref.isAdBrowserBlock = dialogBinding.switchAdBlock.isChecked
            (application as AppApplication).sharedPref.isPopupBrowserBlock = dialogBinding.swPopupBlocker.isChecked
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
}
