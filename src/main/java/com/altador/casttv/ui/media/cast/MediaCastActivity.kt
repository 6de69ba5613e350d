package com.altador.casttv.ui.media.cast

/**
 * Intent extra key for the media type; readers must use this same constant.
 */
const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
