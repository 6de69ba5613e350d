/*
 * Shows the image passed in the intent, asks the view model for images by bucket and casts the
 * chosen one to the connected TV. The TV fetches each image from a local server: at start the
 * server is pointed at the file and restarted on a background coroutine, and castImg follows after
 * a short delay. A tap on a thumbnail moves the selection flag in a copied list, points the server
 * at the tapped file, updates the preview and casts again. onDestroy stops the server and closes
 * the TV session; a banner ad sized to its frame loads at start.
 */
package com.altador.casttv.ui.media.cast

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ActivityImageCastBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.manager.LocalServerManager
import com.altador.casttv.ui.adapter.ImageCastAdapter
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.utils.NetworkUtils
import com.altador.casttv.utils.extension.showDialogLoadingCastMedia
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * getIntent stores the Media under this key and initView reads it back; MediaCastActivity uses the
 * same key.
 */
const val KEY_MEDIA_DATA = "KEY_MEDIA_DATA"

class ImageCastActivity : BaseActivity<ActivityImageCastBinding, MediaCastViewModel>() {
    companion object {
        /**
         * initView reads the extra with getSerializableExtra and a safe cast, so a missing or
         * wrong extra leaves mediaData null and nothing is cast at start.
         */
        fun getIntent(context: Context, media: Media) =
            Intent(context, ImageCastActivity::class.java).apply {
                putExtra(KEY_MEDIA_DATA, media)
            }
    }

    override val viewModel: MediaCastViewModel by viewModels()
    private var adapter: ImageCastAdapter? = null
    private var mediaData: Media? = null
    private var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null

    private var mMediaControl: MediaControl? = null
    private var session: LaunchSession? = null
    private var dialogLoadingCast: AlertDialog? = null
    /**
     * Adapter index chosen by the last tap; -1 until the first tap, when the selected item is
     * found by its isSelected flag instead.
     */
    private var prePosition: Int = -1
    /**
     * Created on first use and shared by the first cast and every tap, so there is one server per
     * activity.
     */
    private val server by lazy { LocalServerManager() }
    /**
     * Prefix joined with a file path to form the URL the TV loads in buildMediaImgInfo.
     */
    private var ipAddress: String? = null

    //ad
    private var adView: AdView? = null

    override fun inflateView(): ActivityImageCastBinding {
        return ActivityImageCastBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBannerAd()
        mediaData = intent.getSerializableExtra(KEY_MEDIA_DATA) as? Media
        adapter = ImageCastAdapter(this@ImageCastActivity) { item, position ->
            if (prePosition != -1) {
                // Items are replaced by copies with isSelected changed and a new list is
                // submitted, rather than mutating items the adapter already holds; after tapping 1
                // and then 3, item 1 is unselected, item 3 selected and prePosition becomes 3.
                val newList = adapter?.currentList?.toMutableList()
                newList?.set(prePosition, newList[prePosition].copy(isSelected = false))
                newList?.set(position, item.copy(isSelected = true))
                adapter?.submitList(newList)
            } else {
                val newList = adapter?.currentList?.toMutableList()
                // Before the first tap, the item selected when the list arrived is looked up by
                // its flag and unselected.
                val selected = newList?.indexOfFirst { it.isSelected }
                newList?.set(selected!!, newList[selected].copy(isSelected = false))
                newList?.set(position, item.copy(isSelected = true))
                adapter?.submitList(newList)
            }
            // The server is pointed at the tapped file before castImg, so the TV's fetch gets the
            // new image; here it is not stopped and restarted as in initView.
            server.apply {
                setContentType(MediaType.IMAGE)
                setFileInputStream(item.pathFile)
            }
            binding.imagePreview.setImageURI(Uri.fromFile(File(item.pathFile)))
            castImg(item)
            prePosition = position
        }
        (binding.rcvPhotos.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With the animator removed, selection changes redraw without any item animation.
        binding.rcvPhotos.itemAnimator = null
        binding.rcvPhotos.adapter = adapter
        mDevicesDiscoveryManager =
            (application as AppApplication).devicesDiscoveryManager
        ipAddress = NetworkUtils.getIpAddress(this@ImageCastActivity)

        // Casting starts only when a remote media device is selected; otherwise an error toast is
        // shown.
        if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
            mediaData?.let {
                viewModel.getAllImageByBucket(
                    this@ImageCastActivity,
                    it
                )
                binding.imagePreview.setImageURI(Uri.fromFile(File(it.pathFile)))
                binding.toolbar.title = it.name
                // The server restart runs off the main thread, and castImg then runs on this
                // background thread; delay(300) gives the restarted server time before the TV asks
                // for the file.
                lifecycleScope.launch(Dispatchers.Default) {
                    server.apply {
                        setContentType(MediaType.IMAGE)
                        setFileInputStream(it.pathFile)
                        stop()
                        start(20000)
                    }

                    delay(300)
                    castImg(it)
                }
            }
        } else {
            Toast.makeText(
                this@ImageCastActivity,
                R.string.has_error,
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun observer() {
        viewModel.run {
            allMedia.observe(this@ImageCastActivity) {
                adapter?.submitList(it)
            }
        }
    }

    /**
     * Any showing loading dialog is dismissed first so only one stays open; the new one is shown
     * on the UI thread, and both listener outcomes dismiss it there.
     */
    private fun castImg(selectedMedia: Media) {
        val mediaInfo = buildMediaImgInfo(selectedMedia)
        if (dialogLoadingCast?.isShowing == true) {
            dialogLoadingCast?.dismiss()
            dialogLoadingCast = null
        }
        runOnUiThread {
            dialogLoadingCast = showDialogLoadingCastMedia()
        }
        mDevicesDiscoveryManager?.getDeviceConnected()?.getCapability(MediaPlayer::class.java)
            ?.displayImage(mediaInfo, object : MediaPlayer.LaunchListener {
                override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
                    // The session and media control are kept so onDestroy can close the session.
                    session = mediaLaunch.launchSession
                    mMediaControl = mediaLaunch.mediaControl
                    runOnUiThread { dialogLoadingCast?.dismiss() }
                }

                override fun onError(error: ServiceCommandError?) {
                    runOnUiThread { dialogLoadingCast?.dismiss() }
                }
            })
    }

    override fun onDestroy() {
        server.stop()
        // The session is closed without a listener, and the references are cleared before
        // super.onDestroy.
        session?.close(null)

        session = null
        mMediaControl = null
        super.onDestroy()
    }

    private fun buildMediaImgInfo(selectedMedia: Media): MediaInfo {
        // The URL is ipAddress followed directly by pathFile, with nothing added between; every
        // image is sent as image/jpeg whatever its file type.
        val url = ipAddress + selectedMedia.pathFile
        return MediaInfo.Builder(url, "image/jpeg")
            .setTitle(selectedMedia.name)
            .build()
    }

    private fun initBannerAd() {
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

    /**
     * Width in dp for the adaptive banner: the frame width, or the screen width if the frame is
     * not laid out yet; a 1080 px screen at density 2.625 gives 1080 / 2.625 = 411.4, so 411 dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adFrame.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBanner() {
        // The size and unit id are set on the AdView before loadAd, as the ads library expects.
        adView?.adSize = getAdSize()
        adView?.adUnitId = "YOUR_AD_UNIT_ID"
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)
    }

}
