package com.altador.casttv.utils.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

private const val LAST_VISIT_SEPARATOR = ","

/**
 * Reads the saved last-visit times, e.g. "1700000000000,1700000005000". Parts that are not
 * numbers are skipped, so an empty string gives an empty list.
 */
fun String.convertToListBrowserVisit(): List<Long> =
    split(LAST_VISIT_SEPARATOR).mapNotNull { it.trim().toLongOrNull() }

/**
 * The form convertToListBrowserVisit reads back.
 */
fun List<Long>.convertToStringToSave(): String? = joinToString(LAST_VISIT_SEPARATOR)

fun Bitmap.toByteArray(quality: Int): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, quality, stream)
    return stream.toByteArray()
}

/**
 * Null when the bytes are not an image.
 */
fun ByteArray.byteArrayToBitmap(): Bitmap? = BitmapFactory.decodeByteArray(this, 0, size)
