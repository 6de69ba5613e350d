/*
 * Checks which screen the splash opens: the languages screen on first open and the main screen
 * once the first-open flag has been cleared.
 */
package com.altador.casttv

import android.Manifest
import android.os.Looper
import com.altador.casttv.ui.language.LanguagesActivity
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun nextScreenAfterSplash(): String? {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moves the main looper's clock two seconds ahead, so work the splash has posted with a
        // delay up to then runs before the next started screen is read; the result is null if none
        // was started.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstOpenShowsLanguages() {
        assertEquals(LanguagesActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun laterOpenShowsMain() {
        // Set before the splash is built, so it reads the flag already cleared.
        app.sharedPref.firstOpen = false
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }
}
