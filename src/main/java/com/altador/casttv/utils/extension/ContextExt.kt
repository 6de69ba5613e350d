package com.altador.casttv.utils.extension

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.altador.casttv.AppApplication

private const val SINGLE_CLICK_INTERVAL = 500L

fun Context.app(): AppApplication = applicationContext as AppApplication

/**
 * A click listener that drops taps coming less than half a second after the last one it let
 * through, so a double tap opens a screen once.
 */
fun View.singleClick(onClick: (View) -> Unit) {
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            onClick(view)
        }
    }
}
