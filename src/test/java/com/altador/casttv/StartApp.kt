package com.altador.casttv

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altador.casttv.ui.splash.SplashActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.discovery.DiscoveryManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

/**
 * The README's start command: launches the app as Android would (the manifest's AppApplication and
 * launcher activity, the real Koin modules) with two TVs of the stand-in on 127.0.0.1, taps through a
 * first open and a later open as a user would, and prints what each screen that opens shows.
 * Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val tvs = listOf(TvStandIn("Living Room TV", "LR-55").start(), TvStandIn("Bedroom TV", "BR-43").start())

    @After
    fun tearDown() {
        tvs.forEach { it.stop() }
        stopKoin()
    }

    @Test
    fun start() {
        DiscoveryManager.ssdpTarget = "127.0.0.1:${tvs.first().ssdpPort}"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        println("=== First open")
        val languages = follow(open(Intent(app, SplashActivity::class.java)))
        languages.findViewById<View>(R.id.btnApply).performClick()
        val onboarding = follow(languages)
        repeat(3) { onboarding.findViewById<View>(R.id.btnNext).performClick(); idle(1) }
        follow(onboarding)

        println("=== Later open")
        val main = follow(open(Intent(app, SplashActivity::class.java)))
        main.findViewById<View>(R.id.tapToConnect).performClick()
        idle(1)
        val devices = open(shadowOf(main).nextStartedActivity)
        repeat(20) { if (tvs.none { tv -> tv.modelName !in texts(content(devices)) }) return@repeat; idle(1) }
        show(devices)
    }

    private fun open(intent: Intent): Activity {
        val controller: ActivityController<Activity> =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        return controller.setup().get().also { idle(2); show(it) }
    }

    /** Opens the screen that [from] started last, as Android would. */
    private fun follow(from: Activity): Activity {
        idle(2)
        return open(shadowOf(from).nextStartedActivity)
    }

    private fun idle(seconds: Long) {
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
    }

    private fun content(activity: Activity): View =
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    private fun show(activity: Activity) {
        println("--- ${activity.javaClass.simpleName}")
        texts(content(activity)).forEach { println("    $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
