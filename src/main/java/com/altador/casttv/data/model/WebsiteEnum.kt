/*
 * Maps a fixed set of popular sites to a start URL, a logo drawable and a localized title, and
 * works out which of these sites a given URL belongs to. The three instance methods are exhaustive
 * when expressions with no else branch, so a new constant will not compile until each method
 * handles it. Recognition in the companion uses getWebsiteUrl as its match pattern, so editing a
 * URL there also changes what getWebsitePopular detects.
 */
package com.altador.casttv.data.model

import android.content.Context

import com.altador.casttv.R

enum class WebsiteEnum {
    Youtube, Google, Yahoo, SoundCloud, Fox, Vimeo, Twitch, Buzz, Imdb, LiveSteam, Espn, YoutubeGaming;

    fun getWebsiteUrl(): String {
        return when (this) {
            Youtube -> "https://m.youtube.com"
            Google -> "https://google.com"
            SoundCloud -> "https://m.soundcloud.com"
            Yahoo -> "https://yahoo.com"
            Fox -> "https://fox.com"
            Twitch -> "https://m.twitch.tv"
            Vimeo -> "https://vimeo.com"
            Buzz -> "https://buzzvideos.com"
            Imdb -> "https://imdb.com"
            LiveSteam -> "https://livestream.com/watch"
            Espn -> "https://espn.com"
            YoutubeGaming -> "https://m.youtube.com/gaming"
        }
    }

    fun getIconWebsite(): Int? {
        return when (this) {
            Youtube -> {
                R.drawable.ic_logo_youtube
            }
            Google -> {
                R.drawable.ic_logo_google
            }
            SoundCloud -> {
                R.drawable.ic_logo_soundcloud
            }
            Yahoo -> {
                R.drawable.ic_logo_yahoo
            }
            Fox -> {
                R.drawable.ic_logo_fox
            }

            Twitch -> {
                R.drawable.ic_logo_twitch
            }
            Vimeo -> {
                R.drawable.ic_logo_vimeo
            }
            Buzz -> {
                R.drawable.ic_logo_buzz
            }
            Imdb -> {
                R.drawable.imdb
            }
            LiveSteam -> {
                R.drawable.livestream
            }
            Espn -> {
                R.drawable.ic_logo_espn
            }
            YoutubeGaming -> {
                R.drawable.ic_logo_youtube_gaming
            }
        }
    }

    /**
     * Looks the title up through the context's resources, so it follows that context's current
     * locale.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            Youtube -> context.getString(R.string.youtube)
            Google -> context.getString(R.string.google)
            SoundCloud -> context.getString(R.string.soundclould)
            Yahoo -> context.getString(R.string.yahoo)
            Fox -> context.getString(R.string.fox)
            Twitch -> context.getString(R.string.twitch)
            Vimeo -> context.getString(R.string.vimeo)
            Buzz -> context.getString(R.string.buzzvideo)
            Imdb -> context.getString(R.string.imdb)
            LiveSteam -> context.getString(R.string.livestream)
            Espn -> context.getString(R.string.espn)
            YoutubeGaming -> context.getString(R.string.youtubeGaming)
        }
    }

    companion object {
        /**
         * Returns the first constant, in the order checked below, whose start URL occurs anywhere
         * in url ignoring case, or null when none does.
         */
        fun getWebsitePopular(url: String): WebsiteEnum? {
            return when {
                url.contains(YoutubeGaming.getWebsiteUrl(), true) -> YoutubeGaming
                url.contains(Youtube.getWebsiteUrl(), true) -> Youtube
                url.contains(Google.getWebsiteUrl(), true) -> Google
                url.contains(Yahoo.getWebsiteUrl(), true) -> Yahoo
                url.contains(SoundCloud.getWebsiteUrl(), true) -> SoundCloud
                url.contains(Fox.getWebsiteUrl(), true) -> Fox
                url.contains(Twitch.getWebsiteUrl(), true) -> Twitch
                url.contains(Vimeo.getWebsiteUrl(), true) -> Vimeo
                url.contains(Buzz.getWebsiteUrl(), true) -> Buzz
                url.contains(Imdb.getWebsiteUrl(), true) -> Imdb
                url.contains(LiveSteam.getWebsiteUrl(), true) -> LiveSteam
                url.contains(Espn.getWebsiteUrl(), true) -> Espn
                else -> null
            }
        }
    }
}
