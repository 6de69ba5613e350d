// Stand-in for the device's screen capture (MediaProjection into a VirtualDisplay read by an ImageReader),
// which gives no frames in Robolectric: each frame is what the app shows, the decor view of its shown
// activity drawn into a Bitmap and JPEG-compressed on the main thread, about five times a second. While no
// activity of the app is shown, no new frame comes.
package info.garbetia.screenstream.mjpeg.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

internal class ScreenCaptureStandIn(context: Context) : Application.ActivityLifecycleCallbacks {
    private companion object {
        const val FRAME_INTERVAL_MS = 200L
        const val JPEG_QUALITY = 80
    }

    private var shownActivity = WeakReference(context as? Activity)
    private val handler = Handler(Looper.getMainLooper())
    private var onFrame: ((ByteArray) -> Unit)? = null

    private val frameRunnable = object : Runnable {
        override fun run() {
            captureFrame()
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    /**
     * Main thread only: the first frame is taken at once.
     */
    fun start(onFrame: (ByteArray) -> Unit) {
        this.onFrame = onFrame
        handler.removeCallbacks(frameRunnable)
        frameRunnable.run()
    }

    fun stop() {
        handler.removeCallbacks(frameRunnable)
        onFrame = null
    }

    private fun captureFrame() {
        val view = shownActivity.get()?.window?.decorView ?: return
        val metrics = view.resources.displayMetrics
        val width = view.width.takeIf { it > 0 } ?: metrics.widthPixels
        val height = view.height.takeIf { it > 0 } ?: metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
        bitmap.recycle()
        onFrame?.invoke(jpeg)
    }

    override fun onActivityResumed(activity: Activity) {
        shownActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (shownActivity.get() === activity) shownActivity = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
