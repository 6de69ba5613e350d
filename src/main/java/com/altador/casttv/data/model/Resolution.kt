/*
 * Describes one available stream variant; every field except videoLength may be null.
 */
package com.altador.casttv.data.model

data class Resolution(
    val name: String?,
    val height: Int?,
    val image: String?,
    val extension: String?,
    val url: String?,
    val videoLength: Long
)
