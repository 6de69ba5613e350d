/*
 * Plays one local audio or video item handed over in an intent, with a play/pause button, a 0–100
 * seek bar and elapsed/total time labels. initView reads the extras and starts playback: audio
 * goes to handlePlayAudio, which uses a MediaPlayer and hides the video view, and every other type
 * goes to handlePlayVideo, which uses the layout's VideoView. Prepared listeners start
 * timerCounter, whose once-a-second ticks run updateUI on the main thread to move the label and
 * bar. The fields mediaType, isPlay and timer are shared by the button, seek bar, completion
 * listeners and onDestroy. A toolbar cast item hands device pairing or disconnecting to the
 * app-wide DevicesDiscoveryManager, and an adaptive banner sits in adFrame.
 */
package com.altador.casttv.ui.media.preview

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.databinding.ActivityPreviewVideoBinding
import com.altador.casttv.manager.DevicesDiscoveryManager
import com.altador.casttv.ui.base.BaseActivity
import com.altador.casttv.utils.DialogHelper
import com.altador.casttv.utils.FileUtils
import com.altador.casttv.utils.extension.singleClick
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Timer
import java.util.TimerTask

/**
 * Intent extra keys written by getIntent and read back in initView; internal so the rest of the
 * module can build the same intent.
 */
internal const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
internal const val KEY_MEDIA_DATA = "KEY_MEDIA_DATA"

class PreviewVideoActivity : BaseActivity<ActivityPreviewVideoBinding, PreviewVideoModel>() {

    companion object {
        /**
         * Both values are stored as extras that initView reads with getSerializableExtra and a
         * safe cast.
         */
        fun getIntent(context: Context, mediaType: MediaType, media: Media): Intent {
            val intent = Intent(context, PreviewVideoActivity::class.java)
            intent.putExtra(KEY_MEDIA_TYPE, mediaType)
            intent.putExtra(KEY_MEDIA_DATA, media)
            return intent
        }
    }

    override val viewModel: PreviewVideoModel by viewModels()

    private var mediaData: Media? = null
    /**
     * Falls back to IMAGE when the extra is absent; in initView any type other than AUDIO is
     * played through the video view.
     */
    private var mediaType: MediaType = MediaType.IMAGE
    /**
     * Starts true because playback begins as soon as the screen opens; the button toggles it and
     * both completion listeners set it false.
     */
    private var isPlay = true
    /**
     * Created only on the audio path, so for video every mediaPlayer?. call does nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var mDevicesDiscoveryManager: DevicesDiscoveryManager? = null
    override fun inflateView(): ActivityPreviewVideoBinding {
        return ActivityPreviewVideoBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBannerAd()
        // A missing or wrongly typed media extra leaves mediaData null, so nothing plays and the
        // seek and timer callbacks skip their work.
        mediaType = (intent?.getSerializableExtra(KEY_MEDIA_TYPE) as? MediaType) ?: MediaType.IMAGE
        mediaData = intent?.getSerializableExtra(KEY_MEDIA_DATA) as? Media
        mDevicesDiscoveryManager = (application as AppApplication).devicesDiscoveryManager
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        mediaData?.let {
            binding.tvTotalTime.text = FileUtils.formatMillis((it.duration / 1000).toInt())
            binding.tvProgressTime.text = FileUtils.formatMillis(0)
            // The bar counts in percent of the duration, so progress 100 means the end.
            binding.seekBarVideo.max = 100
            title = it.name
            if (mediaType == MediaType.AUDIO) {
                handlePlayAudio(it)
            } else {
                handlePlayVideo(it)
            }
        }

        binding.btnPlay.singleClick {
            // Resuming builds a new Timer in timerCounter because a cancelled java.util.Timer
            // cannot schedule tasks again.
            isPlay = !isPlay
            if (isPlay) {
                binding.btnPlay.setImageResource(R.drawable.new_ic_pause)
                if (mediaType == MediaType.VIDEO) {
                    binding.videoView.start()
                } else {
                    mediaPlayer?.start()
                }
                timerCounter()
            } else {
                binding.btnPlay.setImageResource(R.drawable.new_ic_play)

                if (mediaType == MediaType.VIDEO) {
                    binding.videoView.pause()
                } else {
                    mediaPlayer?.pause()
                }
                timer?.cancel()
            }
        }
        binding.seekBarVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeking happens only when the thumb is released; onProgressChanged is empty, so
            // dragging alone moves nothing. Example: duration 120000 gives 120, and progress 25
            // gives 120 * 25 / 100 = 30 for both seekTo and the label; multiplying first keeps
            // integer division from rounding 25 / 100 down to 0.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaData?.let {
                    if (mediaType == MediaType.VIDEO) {
                        binding.videoView.seekTo((it.duration / 1000).toInt() * seekBar.progress / 100)
                    } else {
                        mediaPlayer?.seekTo((it.duration / 1000).toInt() * seekBar.progress / 100)
                    }
                    binding.tvProgressTime.text =
                        FileUtils.formatMillis((it.duration / 1000).toInt() * seekBar.progress / 100)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.preview_media_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cast -> {
                // With a remote device already selected the item offers a disconnect; otherwise it
                // opens the pairing dialog, whose callback stops the device scan.
                if (mDevicesDiscoveryManager?.isRemoteMediaSelected() == true) {
                    // The model name is preferred and the friendly name is used when it is null.
                    val deviceName =
                        mDevicesDiscoveryManager?.getDeviceConnected()?.modelName ?: mDevicesDiscoveryManager?.getDeviceConnected()?.friendlyName
                    DialogHelper.showDialogDisconnectDevice(
                        this, deviceName, mDevicesDiscoveryManager?.getDeviceConnected()?.services?.lastOrNull()?.serviceName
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

            else -> return super.onOptionsItemSelected(item)
        }

    }

    private var timer: Timer? = null
    /**
     * The first tick runs at once and then one runs every 1000 ms on the Timer's own thread, so
     * updateUI is posted to the UI thread before it touches views.
     */
    private fun timerCounter() {
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    updateUI()
                }

            }
        }
        timer?.schedule(task, 0, 1000)
    }

    private fun updateUI() {
        mediaData?.let {
            val durationMs = (it.duration / 1000).toInt()
            // When the bar has reached 100 the ticks stop and the label and bar reset to 0,
            // without seeking or stopping the player.
            if (binding.seekBarVideo.progress == 100) {
                timer?.cancel()
                binding.seekBarVideo.progress = 0
                binding.tvProgressTime.text = FileUtils.formatMillis(0)
                return
            }
            // Falls back to 0 when no audio player exists. Example: position 60 against durationMs
            // 120 sets progress to 60 * 100 / 120 = 50.
            val currentPosition = (if (mediaType == MediaType.VIDEO) {
                binding.videoView.currentPosition
            } else {
                mediaPlayer?.currentPosition ?: 0
            })
            binding.tvProgressTime.text = FileUtils.formatMillis(currentPosition)
            // An unknown (zero) duration leaves the bar at the start.
            binding.seekBarVideo.progress = if (durationMs > 0) currentPosition * 100 / durationMs else 0
        }

    }

    override fun onDestroy() {
        // Cancels before super so no further ticks are scheduled once the activity is gone; the
        // audio player stops and frees its resources.
        timer?.cancel()
        timer = null
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    ///////////////// PLAY AUDIO /////////////////////
    private fun handlePlayAudio(media: Media) {
        // Audio needs no picture, so the video surface is removed from the layout.
        binding.videoView.visibility = View.GONE
        try {
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer?.setDataSource(media.pathFile)
            // prepare() is synchronous and returns only when the player is ready, so start() can
            // follow directly; an exception from setDataSource, prepare or start lands in the
            // catch, which shows the play icon and an error toast.
            mediaPlayer?.prepare()
            mediaPlayer?.setOnPreparedListener {
                timerCounter()
            }
            // On completion the state flips to paused, so the next tap of the button restarts
            // playback and the timer.
            mediaPlayer?.setOnCompletionListener {
                isPlay = false
                binding.btnPlay.setImageResource(R.drawable.new_ic_play)
            }
            mediaPlayer?.start()
           
        } catch (_: Exception) {
            isPlay = false
            binding.btnPlay.setImageResource(R.drawable.new_ic_play)
            Toast.makeText(this, R.string.has_error, Toast.LENGTH_SHORT).show()
        }
    }

    ///////////////////// PLAY VIDEO ////////////////////
    private fun handlePlayVideo(media: Media) {
        binding.videoView.setVideoPath(media.pathFile)
        // start() is called before preparation finishes; the progress timer is started only from
        // the prepared listener.
        binding.videoView.start()
        binding.videoView.setOnPreparedListener {
            timerCounter()
        }
        binding.videoView.setOnCompletionListener {
            isPlay = false
            binding.btnPlay.setImageResource(R.drawable.new_ic_play)
        }
    }


    private fun initBannerAd() {
        // The banner is built in code and added to adFrame before loadBanner sizes and loads it.
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // adFrame reports width 0 before its first layout pass, and in that case the full screen
        // width is used instead.
        var adWidthPixels = binding.adFrame.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to density-independent units, e.g. 1080 px at density 2.625 gives 411.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private var adView: AdView? = null
    private fun loadBanner() {
        // The size is set before loadAd, as AdView requires a size before it loads an ad.
        adView?.setAdSize(getAdSize())
        adView?.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)

    }
}
