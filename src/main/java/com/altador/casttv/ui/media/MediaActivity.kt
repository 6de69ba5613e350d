/*
 * Shows the device's photos, videos or audio for one media type, read from the launching intent,
 * as a list the user can browse by folder and act on. initView reads the type, asks the view model
 * for buckets and builds the adapter, whose tap and options callbacks lead to casting, deletion or
 * playback on the phone. observer then feeds the view model's buckets and media into the folder
 * label and the adapter. Casting goes through the app-wide discovery manager, and deletion on
 * newer Android waits for the system's consent before the list changes. An adaptive banner ad is
 * sized to its frame and loaded at startup.
 */
package com.altador.casttv.ui.media

import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaOptionType
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ActivityMediaBinding
import com.altador.casttv.databinding.DialogDeleteFileBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.manager.DevicesManager
import com.altador.casttv.ui.adapter.MediaAdapter
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.ui.bottomsheet.BottomSheetFolderMedia
import com.altador.casttv.ui.bottomsheet.BottomSheetMediaOptions
import com.altador.casttv.ui.media.cast.ImageCastActivity
import com.altador.casttv.ui.media.cast.MediaCastActivity
import com.altador.casttv.ui.media.preview.PreviewVideoActivity
import com.altador.casttv.utils.DialogHelper
import com.altador.casttv.utils.FileUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.library.ads.provider.interstitial.InterstitialAdManager
import java.io.File

class MediaActivity : BaseActivity<ActivityMediaBinding, MediaViewModel>() {
    override val viewModel: MediaViewModel by viewModels()
    /**
     * Taken from the application in initView, so it is null before then; every use goes through ?.
     * and does nothing while null.
     */
    var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null
    /**
     * Starts as IMAGE until initView reads the intent; it then picks the toolbar title, the
     * adapter, the list layout, the cast screen and the MediaStore table used for deletion.
     */
    var mediaType: MediaType = MediaType.IMAGE
    var adapter: MediaAdapter? = null


    /**
     * Holds the item whose system delete prompt is pending, so the launcher's result callback
     * knows which entry to drop.
     */
    private var deleting: Media? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. Only a confirmed delete takes the item off the list.
     */
    private val deleteResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == RESULT_OK) removeFromList(deleting)
        }

    /**
     * Submits a new copy instead of changing the adapter's current list; remove drops the first
     * equal element, and a null media or one not in the list leaves the contents unchanged.
     */
    private fun removeFromList(media: Media?) {
        adapter?.submitList(adapter?.currentList?.toMutableList()?.apply {
            remove(media)
        })
    }

    override fun inflateView(): ActivityMediaBinding {
        return ActivityMediaBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBannerAd()
        mDevicesDiscoveryManager = (application as AppApplication).devicesDiscoveryManager
        // A missing extra, or one that is not a MediaType, falls back to IMAGE, the same as the
        // field's default.
        mediaType = intent.getSerializableExtra(KEY_MEDIA_TYPE) as? MediaType ?: MediaType.IMAGE
        // Only starts the load; the buckets and media arrive through the LiveData watched in
        // observer.
        viewModel.getBuckets(this, mediaType)
        binding.toolbar.apply {
            title = when (mediaType) {
                MediaType.VIDEO -> {
                    getString(R.string.videos)
                }

                MediaType.AUDIO -> {
                    getString(R.string.audio)
                }

                else -> {
                    getString(R.string.photos)
                }
            }
            // Making the toolbar the action bar is what shows the menu inflated in
            // onCreateOptionsMenu.
            setSupportActionBar(this)
        }
        // The first lambda handles a tap: while a mirror route is connected it does nothing,
        // otherwise it casts if a remote device is selected, else it shows the pairing dialog,
        // whose callback stops the scan.
        adapter = MediaAdapter(mediaType, { media ->
            if (!isMirrorCasting()) {
                if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
                    startActivityCasting(media)
                } else {
                    DialogHelper.showDialogPairDevice(this) {
                        mDevicesDiscoveryManager?.onStopScan()
                    }
                }
            }
        }, { media, position ->
            val bottomSheet = BottomSheetMediaOptions(mediaType, media) { mediaOptionType ->
                when (mediaOptionType) {
                    MediaOptionType.DELETE -> {
                        showDialogDelete(media) { isSuccess ->
                            if (isSuccess && FileUtils.isAllPermissionStoragesGranted(this, mediaType)) {
                                // From Android 11 on, the app asks MediaStore for a delete request
                                // that the user must approve, rather than removing the file
                                // itself.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val file = File(media.pathFile).absolutePath
                                    // Maps the absolute path to the item's MediaStore row id,
                                    // which the content URI below needs.
                                    val id = FileUtils.getFilePathToMediaID(file, this)
                                    // The request takes the item's URI in the table of its own type.
                                    val contentUri = ContentUris.withAppendedId(
                                        when (mediaType) {
                                            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                            MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                        },
                                        id
                                    )
                                    val intentSender =
                                        MediaStore.createDeleteRequest(
                                            contentResolver,
                                            listOf(contentUri)
                                        ).intentSender
                                    // Set before launching, because the result callback reads this
                                    // field and not the local media.
                                    deleting = media
                                    deleteResultLauncher.launch(
                                        IntentSenderRequest.Builder(
                                            intentSender
                                        ).build()
                                    )
                                    // The list follows the system's answer, in deleteResultLauncher.
                                } else {
                                    // Before Android 11 the file is deleted directly, and the list
                                    // is updated straight away without checking the outcome.
                                    FileUtils.deleteFile(File(media.pathFile), this)
                                    removeFromList(media)
                                }
                            }
                        }
                    }

                    // Follows the same checks as a plain tap on an item.
                    MediaOptionType.CAST_TO -> {
                        if (!isMirrorCasting()) {
                            if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
                                startActivityCasting(media)
                            } else {
                                DialogHelper.showDialogPairDevice(this) {
                                    mDevicesDiscoveryManager?.onStopScan()
                                }
                            }
                        }
                    }

                    MediaOptionType.PLAY_ON_PHONE -> {
                        // The preview opens only from the ad's completion callback, so playback on
                        // the phone waits until the interstitial is done.
                        interstitialAdManager.showAd(this,
                            object : InterstitialAdManager.OnShowAdCompleteListener {
                                override fun onShowAdComplete() {
                                    PreviewVideoActivity.getIntent(
                                        this@MediaActivity, mediaType, media
                                    )
                                        .apply {
                                            startActivity(this)
                                        }
                                }
                            }
                        )

                    }

                    else -> {}
                }
            }
            bottomSheet.show(supportFragmentManager, null)
        })

        // Audio items are shown one per row; photos and videos go in a grid three columns wide.
        if (mediaType == MediaType.AUDIO) {
            binding.rcvMedia.layoutManager = LinearLayoutManager(this)
        } else {
            binding.rcvMedia.layoutManager = GridLayoutManager(this, 3)
        }
        binding.rcvMedia.adapter = adapter

        // Routing the toolbar arrow through the dispatcher lets any registered back callbacks run
        // first.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.media_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.cast -> {
                // With a device connected, the menu offers to disconnect, labelled with its model
                // name, or its friendly name if that is missing, and the last service's name;
                // otherwise it offers pairing.
                if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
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
                true
            }

            // Opens the folder chooser, which swaps the media shown.
            R.id.more -> {
                changeFolderMedia()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * True only when some route is connected while the discovery manager has no connected device.
     * Each call also starts a device scan.
     */
    fun isMirrorCasting(): Boolean {
        var isMirrorCasting = false
        DevicesManager.getInstance(this).apply {
            // The scan starts before the routes are read, so each check also refreshes discovery.
            startScanDevices()
            getRemoteMedia().forEach {
                if (it.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED) {
                    // A connected route together with a device known to the discovery manager
                    // counts as normal casting, not mirroring.
                    if (mDevicesDiscoveryManager?.getDeviceConnected() == null) {
                        isMirrorCasting = true
                    }
                }
            }
        }

        return isMirrorCasting
    }

    fun startActivityCasting(media: Media) {
        // Audio and video share one cast screen, which is told the type; images have a screen of
        // their own.
        if (mediaType != MediaType.IMAGE) {
            startActivity(
                MediaCastActivity.getIntent(
                    this, mediaType, media
                )
            )
        } else {
            startActivity(
                ImageCastActivity.getIntent(this, media)
            )
        }
    }

    override fun observer() {
        // Once buckets load, the label shows the first bucket's name as the current folder until
        // the user picks another.
        viewModel.buckets.observe(this) { buckets ->
            binding.tvFolder.text = buckets.first().name
        }
        viewModel.allMedia.observe(this) {
            // Each emission replaces the whole list, including those caused by updateAllMedia
            // after a folder change.
            adapter?.submitList(it)
        }
    }

    /**
     * Calls back with true for Delete and false for Cancel; closing the dialog with back or an
     * outside touch dismisses it without calling the callback.
     */
    fun showDialogDelete(
        media: Media,
        callback: (Boolean) -> Unit,
    ) {
        val dialogBinding = DialogDeleteFileBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this, R.style.DialogTheme).create()
        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(true)

        dialogBinding.tvNameFile.text = media.name
        dialogBinding.btnDelete.setOnClickListener {
            callback.invoke(true)
            dialog.dismiss()
        }
        dialogBinding.btnCancel.setOnClickListener {
            callback.invoke(false)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun changeFolderMedia() {
        // Gets a copy of the loaded buckets, or null if none have arrived yet.
        val bottomSheetFolderMedia = BottomSheetFolderMedia(
            mediaType,
            viewModel.buckets.value?.toMutableList()
        ) { bucket ->
            viewModel.updateAllMedia(bucket.listMedia?.toList() ?: listOf())
            binding.tvFolder.text = bucket.name
        }

        bottomSheetFolderMedia.show(supportFragmentManager, null)
    }


    /**
     * Created and added to the ad frame in initBannerAd, which initView calls first.
     */
    private var adView: AdView? = null

    private fun initBannerAd() {
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

    /**
     * Converts the available width from pixels to dp for the adaptive size; for example, a 1080 px
     * frame at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adFrame.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // toInt truncates the value, so the width asked for never goes past the space that is
        // available.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    private fun loadBanner() {

        // Set the adaptive ad size to the ad view.
        adView?.adSize = getAdSize()
        adView?.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)

    }


    companion object {

        private const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
        /**
         * Builds the intent that starts this screen; the media type it carries is what initView
         * reads back under KEY_MEDIA_TYPE.
         */
        fun getIntent(context: Context, mediaType: MediaType): Intent {
            return Intent(context, MediaActivity::class.java).apply {
                putExtra(KEY_MEDIA_TYPE, mediaType)
            }
        }
    }
}
