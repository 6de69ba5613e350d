package com.altador.casttv.ui.media.cast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ActivityVideoCastBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.manager.LocalServerManager
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.utils.FileUtils
import com.altador.casttv.utils.NetworkUtils
import com.altador.casttv.utils.extension.showDialogLoadingCastMedia
import com.altador.casttv.utils.extension.singleClick
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Intent extra key for the media type; readers must use this same constant.
 */
const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"

// Back and forward move the TV's position by this many milliseconds.
private const val SEEK_STEP = 10000L

/**
 * Casts a video or audio file, or a web video link, to the connected TV and controls it there.
 */
class MediaCastActivity : BaseActivity<ActivityVideoCastBinding, MediaCastViewModel>() {
    companion object {
        fun getIntent(context: Context, mediaType: MediaType, media: Media) =
            Intent(context, MediaCastActivity::class.java).apply {
                putExtra(KEY_MEDIA_TYPE, mediaType)
                putExtra(KEY_MEDIA_DATA, media)
            }
    }

    override val viewModel: MediaCastViewModel by viewModels()
    private var mediaData: Media? = null
    private var mediaType: MediaType = MediaType.VIDEO
    private var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null

    private var mMediaControl: MediaControl? = null
    private var mVolumeControl: VolumeControl? = null
    private var session: LaunchSession? = null
    private var dialogLoadingCast: AlertDialog? = null
    private val server by lazy { LocalServerManager() }
    private var ipAddress: String? = null
    private var isPlay = false
    private var isRepeat = false
    private var isMute = false
    private var isTracking = false

    // Position and length on the TV, in milliseconds, as the TV last reported them.
    @Volatile
    private var position = 0L
    @Volatile
    private var duration = 0L
    private var timer: Timer? = null

    //ad
    private var adView: AdView? = null

    override fun inflateView(): ActivityVideoCastBinding {
        return ActivityVideoCastBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBannerAd()
        mediaType = (intent.getSerializableExtra(KEY_MEDIA_TYPE) as? MediaType) ?: MediaType.VIDEO
        mediaData = intent.getSerializableExtra(KEY_MEDIA_DATA) as? Media
        mDevicesDiscoveryManager = (application as AppApplication).devicesDiscoveryManager
        ipAddress = NetworkUtils.getIpAddress(this@MediaCastActivity)
        initControls()

        if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
            mVolumeControl = mDevicesDiscoveryManager?.getDeviceConnected()
                ?.getCapability(VolumeControl::class.java)
            mediaData?.let {
                binding.toolbar.title = it.name
                // A local file's length is known from MediaStore (Media keeps its milliseconds
                // times 1000, as MediaViewModel stores them); a web link's comes from the TV.
                if (mediaType != MediaType.YOUTUBE) {
                    duration = it.duration / 1000
                }
                updateTime()
                if (mediaType == MediaType.YOUTUBE) {
                    // A web link is sent as it is: the TV fetches it itself.
                    castMedia(it)
                } else {
                    // Same as ImageCastActivity: the local server serves the file, started off
                    // the main thread, and the cast follows once it is up.
                    lifecycleScope.launch(Dispatchers.Default) {
                        server.apply {
                            setContentType(mediaType)
                            setFileInputStream(it.pathFile)
                            stop()
                            start(20000)
                        }
                        delay(300)
                        castMedia(it)
                    }
                }
            }
        } else {
            Toast.makeText(
                this@MediaCastActivity,
                R.string.has_error,
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initControls() {
        binding.btnRepeat.alpha = 0.5f
        binding.btnPlay.singleClick {
            if (isPlay) {
                mMediaControl?.pause(null)
                binding.btnPlay.setImageResource(R.drawable.new_ic_play)
            } else {
                mMediaControl?.play(null)
                binding.btnPlay.setImageResource(R.drawable.new_ic_pause)
            }
            isPlay = !isPlay
        }
        binding.btnStop.singleClick {
            mMediaControl?.stop(null)
            isPlay = false
            position = 0
            binding.btnPlay.setImageResource(R.drawable.new_ic_play)
            updateTime()
        }
        binding.btnPrevious.singleClick {
            seekTo(position - SEEK_STEP)
        }
        binding.btnNext.singleClick {
            seekTo(position + SEEK_STEP)
        }
        binding.btnRepeat.singleClick {
            // The TV loops what playMedia asks it to loop, so the media is sent again with the
            // new mode and then sought back to where it was.
            isRepeat = !isRepeat
            binding.btnRepeat.alpha = if (isRepeat) 1f else 0.5f
            if (mMediaControl != null) {
                mediaData?.let { castMedia(it) }
            }
        }
        binding.btnMinus.singleClick {
            mVolumeControl?.volumeDown(null)
        }
        binding.btnPlus.singleClick {
            mVolumeControl?.volumeUp(null)
        }
        binding.btnVolume.singleClick {
            isMute = !isMute
            binding.btnVolume.alpha = if (isMute) 0.5f else 1f
            mVolumeControl?.setMute(isMute, null)
        }
        binding.seekBarVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The seek bar counts seconds.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.tvProgressTime.text = FileUtils.formatMillis(progress * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTracking = true
            }

            // The TV seeks only when the finger is lifted, not while dragging.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTracking = false
                seekTo(seekBar.progress * 1000L)
            }
        })
    }

    private fun seekTo(positionMs: Long) {
        position = if (duration > 0) positionMs.coerceIn(0L, duration) else positionMs.coerceAtLeast(0L)
        mMediaControl?.seek(position, null)
        updateTime()
    }

    private fun updateTime() {
        binding.tvProgressTime.text = FileUtils.formatMillis(position.toInt())
        binding.tvTotalTime.text = FileUtils.formatMillis(duration.toInt())
        binding.seekBarVideo.max = (duration / 1000).toInt()
        // While the finger is on the seek bar, the TV's position does not move the thumb.
        if (!isTracking) {
            binding.seekBarVideo.progress = (position / 1000).toInt()
        }
    }

    /**
     * Can be called from a background coroutine, so dialog work is posted to the UI thread. Any
     * dialog still showing is dismissed first, so only one stays open.
     */
    private fun castMedia(media: Media) {
        val mediaInfo = buildMediaInfo(media)
        val resumeAt = position
        if (dialogLoadingCast?.isShowing == true) {
            dialogLoadingCast?.dismiss()
            dialogLoadingCast = null
        }
        runOnUiThread {
            dialogLoadingCast = showDialogLoadingCastMedia()
        }
        mDevicesDiscoveryManager?.getDeviceConnected()?.getCapability(MediaPlayer::class.java)
            ?.playMedia(mediaInfo, isRepeat, object : MediaPlayer.LaunchListener {
                override fun onSuccess(mediaLaunch: MediaPlayer.MediaLaunchObject) {
                    // Kept so onDestroy can close the launch session on the receiver.
                    session = mediaLaunch.launchSession
                    mMediaControl = mediaLaunch.mediaControl
                    isPlay = true
                    if (resumeAt > 0) {
                        mMediaControl?.seek(resumeAt, null)
                    }
                    readMute()
                    timerCounter()
                    runOnUiThread {
                        dialogLoadingCast?.dismiss()
                        binding.btnPlay.setImageResource(R.drawable.new_ic_pause)
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                    runOnUiThread { dialogLoadingCast?.dismiss() }
                }
            })
    }

    private fun readMute() {
        mVolumeControl?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(mute: Boolean) {
                isMute = mute
                runOnUiThread { binding.btnVolume.alpha = if (isMute) 0.5f else 1f }
            }

            override fun onError(error: ServiceCommandError?) {}
        })
    }

    /**
     * Asks the TV for its position and length at once and then every second. TimerTask runs on
     * the timer's own thread and the answers come on a background thread, so view updates are
     * posted to the UI thread.
     */
    private fun timerCounter() {
        timer?.cancel()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                mMediaControl?.getPosition(object : MediaControl.PositionListener {
                    override fun onSuccess(positionMs: Long) {
                        position = positionMs
                        runOnUiThread { updateTime() }
                    }

                    override fun onError(error: ServiceCommandError?) {}
                })
                mMediaControl?.getDuration(object : MediaControl.DurationListener {
                    override fun onSuccess(durationMs: Long) {
                        // A TV that does not know the length yet answers 0; the last one is kept.
                        if (durationMs > 0) {
                            duration = durationMs
                        }
                        runOnUiThread { updateTime() }
                    }

                    override fun onError(error: ServiceCommandError?) {}
                })
            }
        }
        timer?.schedule(task, 0, 1000)
    }

    /**
     * The server stops and the session closes together, so the receiver is not left pointing at a
     * file that is no longer served.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        dialogLoadingCast?.dismiss()
        server.stop()
        session?.close(null)

        session = null
        mMediaControl = null
        mVolumeControl = null
        super.onDestroy()
    }

    private fun buildMediaInfo(media: Media): MediaInfo {
        // A web link goes to the TV as it is; a local file by its address on the local server.
        val url = if (mediaType == MediaType.YOUTUBE) media.pathFile else ipAddress + media.pathFile
        val mimeType = if (mediaType == MediaType.AUDIO) "audio/mpeg" else "video/mp4"
        return MediaInfo.Builder(url, mimeType)
            .setTitle(media.name)
            .build()
    }

    /**
     * The frame has usually not been laid out yet, so getAdSize falls back to the screen width.
     */
    private fun initBannerAd() {
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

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
        adView?.adSize = getAdSize()
        adView?.adUnitId = "YOUR_AD_UNIT_ID"
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView?.loadAd(adRequest)
    }

}
