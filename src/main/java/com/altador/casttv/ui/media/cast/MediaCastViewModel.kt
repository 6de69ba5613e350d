/*
 * Loads the images in one MediaStore bucket and publishes them to observers. A coroutine on the IO
 * dispatcher queries the content resolver and turns each row into a Media. The row whose id
 * matches the given item is marked selected, and the finished list is posted to the LiveData that
 * the UI observes.
 */
package com.altador.casttv.ui.media.cast

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.altador.casttv.data.model.Media
import com.altador.casttv.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaCastViewModel : BaseViewModel() {
    /**
     * Written only through postValue from the background coroutine, so observers receive each list
     * on the main thread.
     */
    private val _allMedia = MutableLiveData<List<Media>>()

    val allMedia: MutableLiveData<List<Media>>
        get() = _allMedia

    // Loads all images in the same bucket as mediaCast, newest first, marking mediaCast itself as selected.
    fun getAllImageByBucket(context: Context, mediaCast: Media) {
        // Content resolver queries block, so the work runs on IO, and setValue cannot be used
        // here.
        viewModelScope.launch(Dispatchers.IO) {
            val allMedia = mutableListOf<Media>()
            val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val proj = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DATA
            )

            val selection = "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=?"
            val selectionArgs = arrayOf(mediaCast.bucketName)
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

            val cursor = context.contentResolver.query(uri, proj, selection, selectionArgs, sortOrder)
            cursor?.let {
                // Indices are looked up by position in proj, so reordering that array changes
                // which column each index reads.
                val idIndex = cursor.getColumnIndex(proj[0])
                val bucketNameIndex = cursor.getColumnIndex(proj[1])
                val dataIndex = cursor.getColumnIndex(proj[4])
                val nameIndex = cursor.getColumnIndex(proj[2])
                val sizeIndex = cursor.getColumnIndex(proj[3])
                while (cursor.moveToNext()) {
                    val id = cursor.getString(idIndex)
                    val path = cursor.getString(dataIndex)
                    val name = cursor.getString(nameIndex)
                    val size = cursor.getLong(sizeIndex)
                    // Only the row whose id equals mediaCast.id gets true in the last argument, so
                    // at most that one entry is flagged.
                    allMedia.add(
                        Media(
                            id,
                            name,
                            size,
                            path,
                            0,
                            null,
                            id == mediaCast.id
                        )
                    )
                }
                cursor.close()

                // Posts a copy, so the list observers hold is separate from the local one; when
                // the query returns null, nothing is posted.
                _allMedia.postValue(allMedia.toList())
            }

        }
    }


}
