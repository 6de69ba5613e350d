/*
 * Lists the actions that can be offered for a media item: cast, play locally or delete.
 */
package com.altador.casttv.data.model

enum class MediaOptionType {
    CAST_TO,
    PLAY_ON_PHONE,
    DELETE
}
