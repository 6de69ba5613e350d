@file:JvmName("PreviewVideoActivityKt")

package com.altador.casttv.ui.media.preview

/**
 * Shared by getIntent and initView; renaming either key stops the extras from being read.
 */
internal const val KEY_MEDIA_TYPE = "KEY_MEDIA_TYPE"
internal const val KEY_MEDIA_DATA = "KEY_MEDIA_DATA"
