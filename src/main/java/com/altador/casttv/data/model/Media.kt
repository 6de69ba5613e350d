/*
 * Describes one media file by its size, path, duration, optional bucket and selection flag; being
 * Serializable, it can be passed as a Bundle extra.
 */
package com.altador.casttv.data.model

import java.io.Serializable

data class Media(
    val id: String,
    val name: String,
    val sizeFile: Long,
    val pathFile: String,
    val duration: Long,
    val bucketName : String? = null,
    val isSelected: Boolean = false,
) : Serializable
