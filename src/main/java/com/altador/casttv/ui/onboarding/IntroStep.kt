/*
 * Defines three onboarding steps in declaration order, and gives each one its title and message
 * strings, read through the passed Context, and its drawable.
 */
package com.altador.casttv.ui.onboarding

import android.content.Context
import com.altador.casttv.R

enum class IntroStep {
    WIFI,
    WIRELESS,
    SCREEN_MIRRORING;

    fun title(context: Context): String {
        return when (this) {
            WIFI -> context.getString(R.string.wifi_connectivity)
            WIRELESS -> context.getString(R.string.wireless_display)
            SCREEN_MIRRORING -> context.getString(R.string.screen_mirroring)
        }
    }

    fun message(context: Context): String {
        return when (this) {
            WIFI -> context.getString(R.string.onboarding_message_1)
            WIRELESS -> context.getString(R.string.onboarding_message_2)
            SCREEN_MIRRORING -> context.getString(R.string.onboarding_message_3)
        }
    }

    /**
     * Returns a drawable resource id rather than loaded content, so unlike title and message it
     * needs no Context.
     */
    fun image(): Int {
        return when (this) {
            WIFI -> R.drawable.new_img_onboarding_1
            WIRELESS -> R.drawable.new_img_onboarding_2
            SCREEN_MIRRORING -> R.drawable.new_img_onboarding_3
        }
    }
}
