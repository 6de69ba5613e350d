/*
 * Lets the user start and stop screen mirroring over an MJPEG web server and shows the address a
 * browser can open to watch it. initView wires three flows: each selected module id starts that
 * streaming module, the MJPEG state (passed on only while the module runs) drives the
 * screen-capture permission prompt and the address display, and the app state switches the
 * start/stop button. A granted capture result goes to the app service, while a denial or launch
 * failure sends CastPermissionsDenied to the module and shows a blocking error dialog.
 * castPermissionsPending stops a second prompt from launching while one is still outstanding.
 */
package com.altador.casttv.ui.mirror

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.altador.casttv.R
import com.altador.casttv.databinding.ActivityMirroringWebBinding
import com.altador.casttv.service.IntentAction
import com.altador.casttv.service.MirrorMessage
import com.altador.casttv.ui.base.BaseActivity
import com.elvishew.xlog.XLog
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import info.garbetia.screenstream.common.AppEvent
import info.garbetia.screenstream.common.AppStateFlowProvider
import info.garbetia.screenstream.common.getLog
import info.garbetia.screenstream.common.module.StreamingModulesManager
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import info.garbetia.screenstream.mjpeg.internal.MjpegEvent
import info.garbetia.screenstream.mjpeg.internal.MjpegState
import info.garbetia.screenstream.mjpeg.R as MjpegR

import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class MirrorWebBrowserActivity : BaseActivity<ActivityMirroringWebBinding, MirrorViewModel>() {

    override val viewModel: MirrorViewModel by viewModels()
    private val _serviceMessageFlow = MutableSharedFlow<MirrorMessage>()

    private val appStateFlowProvider: AppStateFlowProvider by inject()
    private val streamingModulesManager: StreamingModulesManager by inject()
    /**
     * Koin resolves this lazily by its named qualifier, so it must be registered under
     * "MjpegStreamingModule" or first access throws.
     */
    private val mjpegStreamingModule: MjpegStreamingModule by inject(named("MjpegStreamingModule"))
    /**
     * Set to true just before the capture prompt launches and cleared only when a later MJPEG
     * state no longer waits for permission; while true, requestCastPermission returns at once, so
     * repeated states do not stack prompts.
     */
    private var castPermissionsPending = false

    private var adView: AdView? = null

    /**
     * Resolved on first use and may be null, in which case the copy button does nothing.
     */
    private val clipboard: ClipboardManager? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getSystemService(this, ClipboardManager::class.java)
    }

    /**
     * Holds the dialog now shown, so a new prompt or result can dismiss it first; the dialog's own
     * onDismiss sets it back to null.
     */
    private var permissionsErrorDialog: MaterialDialog? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val startMediaProjection = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            XLog.d(this.getLog("registerForActivityResult", "Cast permission granted"))
            // The result data carries the projection grant that the service needs; the !! throws
            // if an OK result arrives without data.
            IntentAction.CastIntent(result.data!!).sendToAppService(this)
        } else {
            XLog.w(this.getLog("registerForActivityResult", "Cast permission denied"))
            mjpegStreamingModule.sendEvent(MjpegEvent.CastPermissionsDenied)
            // Any earlier error dialog is closed so that only one is ever shown.
            permissionsErrorDialog?.dismiss()
            showErrorDialog(
                MjpegR.string.mjpeg_stream_fragment_cast_permission_required_title,
                MjpegR.string.mjpeg_stream_fragment_cast_permission_required
            )
        }
    }

    override fun inflateView(): ActivityMirroringWebBinding {
        return ActivityMirroringWebBinding.inflate(layoutInflater)
    }

    override fun observer() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Goes through the dispatcher so that any registered back callbacks still run.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each emitted id starts that module with this activity; flowWithLifecycle stops
        // collecting below STARTED and collects again on restart, so startModule may run again for
        // an id the flow re-delivers.
        streamingModulesManager.selectedModuleIdFlow.onEach { moduleID ->
            XLog.i(getLog("streamingModuleFlow.onEach:", moduleID.toString()))
            streamingModulesManager.startModule(moduleID, this@MirrorWebBrowserActivity)
        }.catch { cause: Throwable ->
            if (cause is IllegalStateException) {
                // An IllegalStateException is only logged, but the flow still ends after catch, so
                // no more ids are handled until the next restart collects it again; other errors
                // go on to onCompletion and the scope.
                XLog.i(getLog("streamingModuleFlow.catch: ${cause.message}"), cause)
            } else {
                throw cause
            }
        }.onCompletion { cause: Throwable? ->
            if (cause != null && cause !is CancellationException) {
                // Cancellation, for example when the lifecycle drops below STARTED, is normal and
                // is logged as info.
                XLog.e(getLog("streamingModuleFlow.onCompletion: ${cause.message}"), cause)
            } else {
                XLog.i(getLog("streamingModuleFlow.onCompletion"))
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // combineTransform runs again whenever either flow emits, using the latest of each;
        // nothing is emitted while the state is null or the module is stopped, so the screen keeps
        // its last address. Example: a state that arrives while running is false is held back,
        // then emitted once running becomes true.
        mjpegStreamingModule.mjpegStateFlow.combineTransform(mjpegStreamingModule.isRunning()) { state, running ->
            if (state != null && running) emit(state)
        }.onStart {
            XLog.i(getLog("mjpegStreamingModule.mjpegStateFlow.onStart"))
        }.onEach { mjpegState ->
            onMjpegState(mjpegState)
        }.onCompletion {
            XLog.i(getLog("mjpegStreamingModule.mjpegStateFlow.onCompletion"))
        }.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).launchIn(lifecycleScope)

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // Collected with launchIn alone, with no lifecycle gating, so updates go on until the
        // scope is cancelled on destroy.
        appStateFlowProvider.appStateFlow.onEach { state ->
            XLog.d(getLog("onCreate", "streamingModulesManager.stateFlow.onEach: $state"))
            binding.btnStartMirroring.also { button ->
                button.visibility = View.VISIBLE
                // Busy states disable the button, and each emission turns it back on once the
                // state is no longer busy.
                button.isEnabled = !state.isBusy

                if (state.isStreaming) {
                    button.setBackgroundResource(R.drawable.new_bg_button_stop)
                    // Each emission replaces the click listener, so a tap always does what the
                    // current streaming state shows; disabling on tap blocks double taps until the
                    // next state arrives.
                    button.setOnClickListener {
                        IntentAction.StopStream.sendToAppService(this@MirrorWebBrowserActivity)
                        button.isEnabled = false
                    }
                } else {
                    button.setBackgroundResource(R.drawable.new_bg_button)
                    button.setOnClickListener {
                        streamingModulesManager.sendEvent(AppEvent.StartStream)
                        button.isEnabled = false
                    }
                }
            }

            binding.tvStartMirroring.also {
                it.text = if (state.isStreaming) {
                    getString(R.string.stop_mirroring)
                } else {
                    getString(R.string.start_mirroring)
                }
            }

            binding.icStart.also {
                if (state.isStreaming) {
                    it.setImageResource(R.drawable.new_ic_stop)
                } else {
                    it.setImageResource(R.drawable.new_ic_play)
                }
            }
        }.launchIn(lifecycleScope)
    }


    private suspend fun onMjpegState(mjpegState: MjpegState) {
        XLog.d(getLog("onMjpegState", mjpegState.toString()))

        val mjpegSettings = mjpegStreamingModule.mjpegSettings

        if (mjpegState.waitingCastPermission) {
            requestCastPermission()
        } else {
            castPermissionsPending = false
        }

        if (mjpegState.netInterfaces.isEmpty()) {
            return
        }

        mjpegState.netInterfaces.sortedBy { it.address.asString() }.forEach { netInterface ->
            binding.tvHost.text = getString(MjpegR.string.mjpeg_stream_fragment_interface, netInterface.name)

            val ipAddress = netInterface.address.asString()
            // Reads the current port each time, so a changed setting shows up with the next state.
            val port = mjpegSettings.serverPortFlow.first()
            val fullAddress = "http://${ipAddress}:${port}"

            binding.tvHost.text = setUnderlineSpan(fullAddress)

            binding.tvHost.setOnClickListener {
                openInBrowser(fullAddress)
            }

            binding.icCopy.setOnClickListener {
                // Copies the URL now shown, using it as both label and content.
                clipboard?.setPrimaryClip(ClipData.newPlainText(binding.tvHost.text, binding.tvHost.text))

                // Show a toast only for Android 12 and lower.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(this, MjpegR.string.mjpeg_stream_fragment_copied, Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    /**
     * The flag is set before launch so that states arriving while the prompt is open are ignored.
     * A missing MediaProjectionManager makes the !! throw, and that is caught with launch failures
     * below, reported as a denial and shown as an error dialog.
     */
    private fun requestCastPermission() {
        if (castPermissionsPending) {
            XLog.i(getLog("requestCastPermission", "Ignoring: castPermissionsPending == true"))
            return
        }

        permissionsErrorDialog?.dismiss()

        castPermissionsPending = true
        try {
            val mediaProjectionManager = ContextCompat.getSystemService(this, MediaProjectionManager::class.java)!!
            startMediaProjection.launch(mediaProjectionManager.createScreenCaptureIntent())
        } catch (ex: Throwable) {
            XLog.w(this.getLog("requestCastPermission", "requestCastPermission: $ex"), ex)
            mjpegStreamingModule.sendEvent(MjpegEvent.CastPermissionsDenied)
            showErrorDialog(
                MjpegR.string.mjpeg_stream_fragment_cast_permission_error_title,
                MjpegR.string.mjpeg_stream_fragment_cast_permission_error
            )
        }
    }

    private fun showErrorDialog(@StringRes title: Int, @StringRes message: Int) {
        // The dialog is tied to the activity lifecycle and can only be closed with OK. onDismiss
        // clears the reference, if it still points to this dialog, so later dismiss calls do nothing.
        permissionsErrorDialog = MaterialDialog(this).apply {
            lifecycleOwner(this@MirrorWebBrowserActivity)
            icon(MjpegR.drawable.mjpeg_ic_permission_dialog_24dp)
            title(title)
            message(message)
            positiveButton(android.R.string.ok)
            cancelable(false)
            cancelOnTouchOutside(false)
            onDismiss {
                if (permissionsErrorDialog === this) permissionsErrorDialog = null
            }
            show()
        }
    }

    /**
     * IPv6 is bracketed so that it can stand before ":port" in a URL; a null hostAddress becomes
     * an empty string.
     */
    private fun InetAddress.asString() = when (this) {
        is Inet6Address -> "[${this.hostAddress}]"
        else -> this.hostAddress ?: ""
    }

    /**
     * Colours the whole string by default; end is exclusive and both bounds must lie within
     * 0..length or setSpan throws.
     */
    private fun setColorSpan(string: String,@ColorInt color: Int, start: Int = 0, end: Int = string.length): SpannableString {
        val spannableString = SpannableString(string)
        val foregroundColor = ForegroundColorSpan(color)
        spannableString.setSpan(foregroundColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Underlines the whole string by default so the address looks like a link; the same bounds
     * rule holds.
     */
    private fun setUnderlineSpan(string: String, start: Int = 0, end: Int = string.length): SpannableString {
        val spannableString = SpannableString(string)
        val underline = UnderlineSpan()
        spannableString.setSpan(underline, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun openInBrowser(fullAddress: String) {
        try {
            // NEW_TASK opens the browser in its own task. The two failures below each show a toast
            // and a log line, and this activity stays open.
            Intent(Intent.ACTION_VIEW, Uri.parse(fullAddress)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).also {
                startActivity(it)
            }
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(applicationContext, MjpegR.string.mjpeg_stream_fragment_no_web_browser_found, Toast.LENGTH_LONG)
                .show()
            XLog.w(this@MirrorWebBrowserActivity.getLog("openInBrowser", ex.toString()))
        } catch (ex: SecurityException) {
            Toast.makeText(applicationContext, MjpegR.string.mjpeg_stream_fragment_external_app_error, Toast.LENGTH_LONG)
                .show()
            XLog.w(this@MirrorWebBrowserActivity.getLog("openInBrowser", ex.toString()))
        }
    }

    /**
     * The view is added to the frame before loading so that getAdSize can read the frame width.
     */
    private fun initBannerAd() {
        adView = AdView(this)
        binding.adFrame.addView(adView)
        loadBanner()
    }

    /**
     * Falls back to the screen width when the frame has not yet been laid out and reports zero
     * width. Example: 1080 px at density 2.75 gives 392.7, truncated to a width of 392 dp for the
     * adaptive banner.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adFrame.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBanner() {
        adView?.setAdSize(getAdSize())
        adView?.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        val extras = Bundle()
        // Passed as AdMob network extras to ask for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adView?.loadAd(adRequest)
    }
}
