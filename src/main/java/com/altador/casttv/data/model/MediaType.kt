/*
 * Lists the kinds of media the app distinguishes: image, video, audio and YouTube.
 */
package com.altador.casttv.data.model

enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    YOUTUBE
}
