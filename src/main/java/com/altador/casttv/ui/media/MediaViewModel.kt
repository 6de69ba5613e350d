/*
 * Scans MediaStore for images, videos or audio on an IO coroutine and groups the rows into buckets
 * named after each file's parent folder. getBuckets gets its content URI, sort column and
 * projection from the private lookup helpers. It then reads the cursor newest first, building a
 * flat list and a per-folder map in one pass. Both results reach observers only through postValue,
 * and the combined bucket sits at index 0.
 */
package com.altador.casttv.ui.media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore.Audio
import android.provider.MediaStore.Images
import android.provider.MediaStore.Video
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.altador.casttv.R
import com.altador.casttv.data.model.Bucket
import com.altador.casttv.data.model.Media
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.ui.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaViewModel : BaseViewModel() {
    private val _allMedia = MutableLiveData<List<Media>>()
    val allMedia: MutableLiveData<List<Media>> get() = _allMedia
    private val _buckets = MutableLiveData<List<Bucket>>()
    val buckets: MutableLiveData<List<Bucket>> get() = _buckets
    /**
     * Replaces only the flat list; the buckets keep whatever getBuckets last posted.
     */
    fun updateAllMedia(list: List<Media>) {
        _allMedia.postValue(list)
    }

    fun getBuckets(context: Context, mediaType: MediaType) {
        // postValue is used at the end because LiveData.setValue may only be called on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val buckets = mutableListOf<Bucket>()
            val uri = getUriQueryByType(mediaType)
            val orderBy = getOrderByByType(mediaType)
            val projection = getProjection(mediaType)
            val bucketNames = mutableListOf<String>()
            val allMedia = arrayListOf<Media>()
            // A HashMap keeps no order, so bucketNames records the order in which folders were
            // first seen.
            val mapMedia = hashMapOf<String, ArrayList<Media>>()
            // Sorting by date added descending makes the flat list and every bucket newest first.
            // A null cursor ends the coroutine without posting, so both LiveData values stay as
            // they were.
            val cursor = context.contentResolver.query(uri, projection, null, null, "$orderBy DESC")
                ?: return@launch
            cursor.run {
                // Columns are found by position in the projection, so its order (id, display name,
                // size, data, title, duration) must match getProjection.
                val idColumn = getColumnIndex(projection[0])
                val dataColumn = getColumnIndex(projection[3])
                val displayNameColumn = getColumnIndex(projection[1])
                val sizeColumn = getColumnIndex(projection[2])
                val titleColumn = getColumnIndex(projection[4])

                while (moveToNext()) {
                    val mediaId = getString(idColumn)
                    // A row without a data path can't be played, cast or deleted, so it is left out.
                    val path = getString(dataColumn) ?: continue

                    val file = File(path)
                    // For example, /storage/emulated/0/DCIM/Camera/a.jpg goes to Camera, and a
                    // bare file name with no parent goes to Unknown.
                    val bucketName = file.parentFile?.name ?: "Unknown"
                    val name = if (isNull(displayNameColumn)) null else getString(displayNameColumn)
                    // A null or empty display name falls back to the title, and if that is null
                    // too the name becomes Unknown below.
                    val displayName = if (name.isNullOrEmpty()) {
                        if (isNull(titleColumn)) null else getString(titleColumn)
                    } else name

                    val size = getLong(sizeColumn)
                    // Image projections have only five columns, so index 5 is never read for
                    // images; for other types, any exception while reading it gives 0.
                    val duration = if (mediaType == MediaType.IMAGE) 0L else try {
                        getLong(getColumnIndex(projection[5]))
                    } catch (e: Exception) {
                        0L
                    }
                    // The stored duration is multiplied by 1000, so a column value of 5 becomes
                    // 5000.
                    val media = Media(
                        id = mediaId,
                        name = displayName ?: "Unknown",
                        sizeFile = size,
                        pathFile = path,
                        duration = 1000 * duration,
                        bucketName = bucketName,
                    )
                    allMedia.add(media)
                    // A folder whose newest item is read first is listed first among the buckets.
                    if (bucketNames.none { it == bucketName }) {
                        bucketNames.add(bucketName)
                    }
                    // Appends to the folder's list, or starts a one-item list the first time the
                    // folder appears.
                    mapMedia[bucketName] = mapMedia[bucketName]?.apply { add(media) }
                        ?: arrayListOf<Media>().apply { add(media) }
                }
                close()
                // The lookup always finds a list, because each name was put into mapMedia in the
                // same iteration that added it here.
                bucketNames.forEach { name ->
                    buckets.add(Bucket(name, mapMedia[name]!!))
                }
                // The combined bucket holding every scanned item goes ahead of the per-folder
                // buckets.
                buckets.add(0, Bucket(getTitleAllMedia(context, mediaType), allMedia))
            }
            _allMedia.postValue(allMedia.toList())
            _buckets.postValue(buckets)
        }
    }

    /**
     * Returns the same string resource for all three media types and an empty string for any other
     * type.
     */
    private fun getTitleAllMedia(context: Context, typeFile: MediaType): String {
        return when (typeFile) {
            MediaType.IMAGE -> context.getString(R.string.all)
            MediaType.VIDEO -> context.getString(R.string.all)
            MediaType.AUDIO -> context.getString(R.string.all)
            else -> ""
        }
    }

    private fun getUriQueryByType(typeFile: MediaType): Uri {
        return when (typeFile) {
            MediaType.IMAGE -> Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> Audio.Media.EXTERNAL_CONTENT_URI
            else -> Uri.EMPTY
        }
    }

    private fun getOrderByByType(typeFile: MediaType): String {
        return when (typeFile) {
            MediaType.IMAGE -> Images.Media.DATE_ADDED
            MediaType.VIDEO -> Video.Media.DATE_ADDED
            MediaType.AUDIO -> Audio.Media.DATE_ADDED
            else -> ""
        }
    }

    /**
     * getBuckets reads these arrays by index, so reordering entries changes which column each
     * field comes from.
     */
    private fun getProjection(typeFile: MediaType): Array<String> {
        return when (typeFile) {
            MediaType.IMAGE -> arrayOf<String>(
                Images.Media._ID, Images.Media.DISPLAY_NAME,
                Images.Media.SIZE, Images.Media.DATA, Images.Media.TITLE,
            )

            MediaType.VIDEO -> arrayOf<String>(
                Video.Media._ID, Video.Media.DISPLAY_NAME,
                Video.Media.SIZE, Video.Media.DATA, Video.Media.TITLE, Video.Media.DURATION,
            )

            MediaType.AUDIO -> arrayOf<String>(
                Video.Media._ID, Video.Media.DISPLAY_NAME,
                Video.Media.SIZE, Video.Media.DATA, Video.Media.TITLE, Video.Media.DURATION,
            )

            else -> arrayOf()
        }
    }
}
