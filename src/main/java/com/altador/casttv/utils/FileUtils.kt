package com.altador.casttv.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.altador.casttv.data.model.MediaType
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object FileUtils {

    /**
     * Formats a position or length given in milliseconds as "mm:ss", or "h:mm:ss" from one hour,
     * e.g. 125000 gives "02:05".
     */
    fun formatMillis(millis: Int): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Size in bytes with the largest unit that keeps the number at 1 or more, e.g. 1536 gives
     * "1.5 KB".
     */
    fun getReadableFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
    }

    /**
     * From API 33 reads are granted per media kind, so the permission of that type is checked;
     * before, the external storage permission that MainActivity asks for.
     */
    fun isAllPermissionStoragesGranted(context: Context, mediaType: MediaType): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (mediaType) {
                MediaType.IMAGE -> Manifest.permission.READ_MEDIA_IMAGES
                MediaType.VIDEO -> Manifest.permission.READ_MEDIA_VIDEO
                MediaType.AUDIO -> Manifest.permission.READ_MEDIA_AUDIO
                else -> return true
            }
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * MediaStore id of the file at this path, or 0 when no row holds it.
     */
    fun getFilePathToMediaID(path: String, context: Context): Long {
        var id = 0L
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DATA}=?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            }
        }
        return id
    }

    /**
     * Deletes the file, then its MediaStore row so the media lists no longer show it.
     */
    fun deleteFile(file: File, context: Context): Boolean {
        val deleted = file.delete()
        try {
            context.contentResolver.delete(
                MediaStore.Files.getContentUri("external"),
                "${MediaStore.MediaColumns.DATA}=?",
                arrayOf(file.absolutePath)
            )
        } catch (_: Exception) {
        }
        return deleted
    }
}
