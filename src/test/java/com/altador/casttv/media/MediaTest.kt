/*
 * Robolectric tests of the phone's media screens: listing photos, videos and audio, the options
 * and folder sheets, deletion through a delete request, and playback on the phone in
 * PreviewVideoActivity. FakeMediaStore is registered under MediaStore's authority, so the app's
 * queries, inserts, deletes and delete requests all reach one in-memory SQLite table. add() writes
 * a real file in the cache dir and a row pointing at it. Most tests start at MainActivity with one
 * permission granted, tap a category button and build MediaActivity from the intent it asked to
 * start. waitFor also sleeps real time for background loading.
 */
package com.altador.casttv.media

import android.Manifest.permission
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altador.casttv.AppApplication
import com.altador.casttv.R
import com.altador.casttv.data.model.MediaType
import com.altador.casttv.ui.main.MainActivity
import com.altador.casttv.ui.media.MediaActivity
import com.altador.casttv.ui.media.MediaViewModel
import com.altador.casttv.ui.media.preview.PreviewVideoActivity
import com.altador.tvstandin.TvStandIn
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication
    private lateinit var store: FakeMediaStore
    private val audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    private val video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    @Before
    fun setUp() {
        DiscoveryManager.ssdpTarget = "127.0.0.1:9" // the pairing dialog scans: on this machine only
        // setupContentProvider creates the provider and registers it under the real authority; the
        // instance is kept so tests can read its deleteRequests.
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Runs main-looper tasks due within 50 ms of fake time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)

    /**
     * Polls for up to 5 s of wall-clock time, then asserts the condition once more, so a timeout
     * shows as a failed assertTrue.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
        assertTrue(done())
    }

    /** A file of [size] bytes at cache/[path] and its MediaStore row. */
    private fun add(uri: Uri, path: String, date: Long, ms: Long = 1000, size: Int = 10,
                    name: String? = path.substringAfter('/'), title: String? = null): Uri {
        // The file holds size zero bytes. name defaults to the path after its first slash, so
        // Music/a.mp3 is named a.mp3, and date sets the newest-first order the lists show. The
        // returned URI carries the new row's id, for example .../audio/media/1 for the first row.
        val file = File(app.cacheDir, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        return app.contentResolver.insert(uri, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, name); put(MediaColumns.TITLE, title); put(MediaColumns.SIZE, size)
            put(MediaColumns.DATA, file.path); put(MediaColumns.DURATION, ms); put(MediaColumns.DATE_ADDED, date)
        })!!
    }

    /** Main -> [button], [permission] granted: the MediaActivity it starts, with its list loaded. */
    private fun open(button: Int, permission: String): MediaActivity {
        // Only this permission is granted, so a screen needing another type's permission would not
        // load.
        shadowOf(app).grantPermissions(permission)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(button).performClick()
        idle()
        // MediaActivity is built from the intent MainActivity asked to start; the wait needs at
        // least one row, so this helper suits only a non-empty list.
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { names(media).isNotEmpty() }
        return media
    }

    /**
     * Names come from the adapter's current list, not from bound views, so they reflect the data
     * even for rows not laid out.
     */
    private fun names(media: MediaActivity) = media.adapter!!.currentList.map { it.name }
    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rcvMedia)
    private fun row(a: Activity, i: Int) = list(a).findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * The newest fragment is taken to be the open sheet or dialog fragment; its view holds the
     * buttons.
     */
    private fun sheet(a: MediaActivity) = (a.supportFragmentManager.fragments.last() as DialogFragment).requireView()
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    private fun text(a: Activity, id: Int) = text(a.window.decorView, id)
    private fun tap(a: Activity, id: Int) = tap(a.window.decorView, id)
    private fun title(a: Activity) = a.findViewById<Toolbar>(R.id.toolbar).title.toString()
    /**
     * PreviewVideoActivity is built from the intent MediaActivity asked to start after View was
     * tapped.
     */
    private fun preview(media: MediaActivity) =
        Robolectric.buildActivity(PreviewVideoActivity::class.java, shadowOf(media).nextStartedActivity).setup()
    /** A tap on the clip's row opens its options; View plays it on the phone. */
    private fun previewVideo(ms: Long): ActivityController<PreviewVideoActivity> {
        // The only clip is in Movies with the given duration, so it is row 0.
        add(video, "Movies/clip.mp4", 100, ms)
        val media = open(R.id.videos, permission.READ_MEDIA_VIDEO)
        row(media, 0).performClick()
        idle()
        tap(sheet(media), R.id.btnView)
        return preview(media)
    }
    /**
     * Only onStopTrackingTouch is called after setting progress. Progress is a percentage of the
     * duration, so 50 on a 125_000 ms clip seeks to 62_500 ms.
     */
    private fun seek(p: Activity, percent: Int) = p.findViewById<SeekBar>(R.id.seekBarVideo).let {
        it.progress = percent
        shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it)
    }
    /**
     * Dismisses the latest dialog in any case, and is true when that dialog held the device list
     * rcvDevices.
     */
    private fun pairingShown() = ShadowDialog.getLatestDialog().run { dismiss(); findViewById<View>(R.id.rcvDevices) != null }

    private fun tap(v: View, id: Int) {
        v.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS) // past singleClick's interval
    }

    @Test
    fun photosListNewestFirstAndTheFolderSheetSwitchesFolder() {
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        add(images, "Camera/old.jpg", 100)
        add(images, "Download/mid.jpg", 200)
        add(images, "Camera/new.jpg", 300)
        // The video row is left out of the photos because the images URI filters rows by media
        // type.
        add(video, "Movies/clip.mp4", 400)
        val media = open(R.id.photos, permission.READ_MEDIA_IMAGES)
        assertEquals("Photos", title(media))
        assertEquals("All", text(media, R.id.tvFolder))
        assertEquals(3, (list(media).layoutManager as GridLayoutManager).spanCount)
        // Rows are newest first by date_added: 300, 200, 100.
        assertEquals(listOf("new.jpg", "mid.jpg", "old.jpg"), names(media))

        shadowOf(media).clickMenuItem(R.id.more)
        idle()
        val folders = sheet(media).findViewById<RecyclerView>(R.id.rcvFolderMedia)
        // All comes first with every photo, then each folder with its count.
        assertEquals(listOf("All(3)", "Camera(2)", "Download(1)"),
            (0 until folders.childCount).map { text(folders.getChildAt(it), R.id.tvNameFolder) })
        // Child 2 is Download; choosing it narrows both the list and the folder label.
        folders.getChildAt(2).performClick()
        waitFor { names(media) == listOf("mid.jpg") }
        assertEquals("Download", text(media, R.id.tvFolder))
    }

    @Test
    fun tapOnAVideoOpensItsOptions() {
        add(video, "Movies/talk.mp4", 100, 2_400_000, 2048)
        val media = open(R.id.videos, permission.READ_MEDIA_VIDEO)
        // 2_400_000 ms shows as 40:00, and below 2048 bytes shows as 2 KB.
        assertEquals("40:00", text(row(media, 0), R.id.tv_desc))
        row(media, 0).performClick()
        idle()
        val options = sheet(media)
        assertEquals("talk.mp4", text(options, R.id.tvNameMedia))
        assertEquals("40:00 - 2 KB", text(options, R.id.tvDescMedia))
        tap(options, R.id.btnCast)
        // With no TV connected, Cast opens the pairing dialog.
        assertTrue(pairingShown())
    }

    @Test
    fun deleteNamesTheFileAndRequestsItsRemoval() {
        val first = add(audio, "Music/a.mp3", 100, 125_000, 1536)
        add(audio, "Music/b.mp3", 200)
        val last = add(audio, "Music/c.mp3", 300)
        val media = open(R.id.audio, permission.READ_MEDIA_AUDIO) // this type's permission only
        // Audio is listed in a linear layout, not a grid.
        assertFalse(list(media).layoutManager is GridLayoutManager)
        // Row 2 is a.mp3, the oldest: 125_000 ms reads 02:05 and 1536 bytes reads 1.5 KB.
        assertEquals("02:05 - 1.5 KB", text(row(media, 2), R.id.tv_desc))

        // Opens a row's sheet from its menu icon, then the delete dialog; returns the file name
        // the dialog shows and taps the given button.
        fun delete(position: Int, button: Int): String {
            tap(row(media, position), R.id.iv_menu)
            tap(sheet(media), R.id.btnDelete)
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            return text(dialog, R.id.tvNameFile).also { tap(dialog, button) }
        }
        // Answers the app's last intent-sender launch with RESULT_OK under its request code.
        fun confirm() = media.activityResultRegistry.dispatchResult( // the user allows it in the system's dialog
            shadowOf(media).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        // Cancel leaves both the list and the store's requests untouched.
        assertEquals("c.mp3", delete(0, R.id.btnCancel))
        assertEquals(listOf("c.mp3", "b.mp3", "a.mp3"), names(media))
        assertTrue(store.deleteRequests.isEmpty())

        assertEquals("c.mp3", delete(0, R.id.btnDelete))
        confirm()
        // The row leaves the list on RESULT_OK although the store still holds it, because call
        // only records the request.
        waitFor { names(media) == listOf("b.mp3", "a.mp3") }
        assertEquals("a.mp3", delete(1, R.id.btnDelete))
        confirm()
        waitFor { names(media) == listOf("b.mp3") }
        // Requests are kept in order, c.mp3 then a.mp3, one URI each.
        assertEquals(listOf(last, first), store.deleteRequests)
        assertNotNull(shadowOf(media).lastIntentSenderRequest)

        store.deleteRequests.forEach { app.contentResolver.delete(it, null, null) } // the system's confirmation
        // Only b.mp3 is still on disk, since the store's delete removed each requested row's file.
        assertEquals(listOf(false, true, false), listOf("a", "b", "c").map { File(app.cacheDir, "Music/$it.mp3").exists() })
    }

    @Test
    fun playOnPhoneShowsTheVideoWithControlsAndCastMenu() {
        val preview = previewVideo(125_000)
        val p = preview.get()
        val view = p.findViewById<VideoView>(R.id.videoView)
        assertEquals("clip.mp4", title(p))
        assertEquals(File(app.cacheDir, "Movies/clip.mp4").path, shadowOf(view).videoPath)
        // 125_000 ms is shown as 02:05.
        assertEquals("02:05", text(p, R.id.tv_total_time))

        // The prepared callback is invoked by hand. 30_000 ms of 125_000 ms is 24%, which is where
        // the seek bar lands.
        shadowOf(view).onPreparedListener.onPrepared(null)
        view.seekTo(30_000) // playback has reached 0:30
        waitFor { text(p, R.id.tv_progress_time) == "00:30" }
        assertEquals(24, p.findViewById<SeekBar>(R.id.seekBarVideo).progress)
        // btnPlay toggles the VideoView between pause and start.
        tap(p, R.id.btnPlay)
        assertEquals(ShadowVideoView.PAUSE, shadowOf(view).currentVideoState)
        tap(p, R.id.btnPlay)
        assertEquals(ShadowVideoView.START, shadowOf(view).currentVideoState)
        // 50% of 125_000 ms is 62_500 ms, shown as 01:02.
        seek(p, 50)
        assertEquals(62_500, view.currentPosition)
        assertEquals("01:02", text(p, R.id.tv_progress_time))

        // With no TV connected, the cast menu opens the pairing dialog.
        shadowOf(p).clickMenuItem(R.id.cast)
        idle()
        assertTrue(pairingShown())
        // ssdpPort is passed as 0; the TV is reached directly on its HTTP port.
        val tv = TvStandIn("Test TV", "TT-100", ssdpPort = 0).start()
        val tvs = app.devicesDiscoveryManager
        try {
            val at = "http://127.0.0.1:${tv.httpPort}"
            // A ConnectableDevice built with the TV's control URLs and no pairing is selected
            // without any discovery.
            tvs.onSelectDevice(ConnectableDevice(tv.udn, "127.0.0.1", tv.friendlyName, tv.modelName, DeviceService(
                "$at/upnp/control/AVTransport", "$at/upnp/control/RenderingControl", DeviceService.PairingType.NONE, "$at/pair")))
            waitFor { tvs.getDeviceConnected() != null }
            shadowOf(p).clickMenuItem(R.id.cast)
            idle()
            // Once a TV is connected, the cast menu shows its model and a forget button instead of
            // the pairing dialog, and forgetting clears the manager at once.
            val connected = ShadowDialog.getLatestDialog().window!!.decorView
            assertEquals("TT-100", text(connected, R.id.tvNameDevice))
            tap(connected, R.id.btnForget)
            assertNull(tvs.getDeviceConnected())
        } finally {
            // Cleanup runs even if an assertion fails, so no connection, TV or screen outlives the
            // test.
            tvs.disconnectDevice()
            tv.stop()
            preview.pause().stop().destroy()
        }
    }

    @Test
    fun playOnPhoneHandsAudioToAMediaPlayer() {
        add(audio, "Music/talk.mp3", 100, 2_400_000)
        val path = File(app.cacheDir, "Music/talk.mp3").path
        // Registers a 2_400_000 ms duration for the file's data source with the shadow player; the
        // create listener captures the shadow of the player the screen makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(2_400_000, 0))
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val media = open(R.id.audio, permission.READ_MEDIA_AUDIO)
        tap(row(media, 0), R.id.iv_menu)
        tap(sheet(media), R.id.btnView)
        val preview = preview(media)
        val p = preview.get()
        // The screen handed the file's path to a MediaPlayer and started it.
        assertEquals(DataSource.toDataSource(path), player!!.dataSource)
        assertTrue(player!!.isReallyPlaying)
        assertEquals("40:00", text(p, R.id.tv_total_time))
        // 50% of 40:00 is 20:00.
        seek(p, 50)
        assertEquals("20:00", text(p, R.id.tv_progress_time))
        tap(p, R.id.btnPlay)
        assertFalse(player!!.isReallyPlaying)
        preview.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, player!!.state) // released on leaving
    }

    @Test
    fun aVideoOfUnknownLengthPlaysOn() {
        // The clip's duration in the store is 0; the progress time still follows the player, with
        // 3_000 ms shown as 00:03.
        val preview = previewVideo(0)
        val view = preview.get().findViewById<VideoView>(R.id.videoView)
        try {
            shadowOf(view).onPreparedListener.onPrepared(null)
            view.seekTo(3_000)
            waitFor { text(preview.get(), R.id.tv_progress_time) == "00:03" }
        } finally {
            preview.pause().stop().destroy()
        }
    }

    @Test
    fun bucketsAreAllThenFoldersInFirstSeenOrderAndNamesFallBackToTitle() {
        // Dates put the rows newest first as 1, 2, 3, 4. An empty name falls back to the title
        // Song, a null name with no title becomes Unknown, and a present name wins over the title
        // Four.
        add(audio, "B/1.mp3", 400, name = "", title = "Song")
        add(audio, "A/2.mp3", 300)
        add(audio, "B/3.mp3", 200, name = null)
        add(audio, "C/4.mp3", 100, title = "Four")
        val model = MediaViewModel().apply { getBuckets(app, MediaType.AUDIO) }
        waitFor { model.buckets.value != null }
        // All comes first, then the folders in the order they first occur in that list: B, A, C.
        assertEquals(
            listOf("All" to listOf("Song", "2.mp3", "Unknown", "4.mp3"), "B" to listOf("Song", "Unknown"),
                "A" to listOf("2.mp3"), "C" to listOf("4.mp3")),
            model.buckets.value!!.map { bucket -> bucket.name to bucket.listMedia!!.map { it.name } })
    }

    @Test
    fun aRowWithoutAPathIsLeftOut() {
        add(audio, "A/1.mp3", 100)
        // This row has no _data and no file, and only the row with a path reaches allMedia.
        app.contentResolver.insert(audio, ContentValues().apply { put(MediaColumns.DISPLAY_NAME, "2.mp3") })
        val model = MediaViewModel().apply { getBuckets(app, MediaType.AUDIO) }
        waitFor { model.buckets.value != null }
        assertEquals(listOf("1.mp3"), model.allMedia.value!!.map { it.name })
    }
}

/** MediaStore for tests: one files table seen per media type by its URIs; a row's delete deletes its file. */
class FakeMediaStore : ContentProvider() {
    /**
     * An in-memory database, so each provider instance, made anew in each test's setUp, starts
     * empty.
     */
    private val db = SQLiteDatabase.create(null)
    /**
     * URIs passed to call, in the order received; tests read this list and it is never cleared.
     */
    val deleteRequests = mutableListOf<Uri>()

    override fun onCreate(): Boolean {
        // One table holds every media type; only _id is typed, and media_type tells the types
        // apart.
        db.execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY, _display_name, _size, _data, title, duration, date_added, media_type)")
        return true
    }

    /**
     * Maps a URI's second path segment to its media_type value.
     */
    private val types = mapOf("images" to 1, "audio" to 2, "video" to 3)

    private fun where(uri: Uri, selection: String?): String {
        val s = uri.pathSegments
        return listOfNotNull(
            types[s[1]]?.let { "media_type=$it" },
            s.last().toLongOrNull()?.let { "_id=$it" },
            selection?.let { "($it)" },
        ).joinToString(" AND ").ifEmpty { "1" }
    }

    /**
     * Projection, selection args and sort go to SQLite as given.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        db.query("files", projection, where(uri, selection), args, null, null, sort)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The media type comes from the URI, so an audio insert is tagged 2; the returned URI
        // appends the new row id.
        values!!.put("media_type", types[uri.pathSegments[1]])
        return ContentUris.withAppendedId(uri, db.insert("files", null, values))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        // Each matching row's file is deleted before the rows, because the paths can no longer be
        // read once the rows are gone.
        query(uri, arrayOf("_data"), selection, args, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("files", where(uri, selection), args)
    }

    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    /** createDeleteRequest: the system would ask the user, then delete these URIs. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // The method name is not checked: every call reads the clip_data ClipData and records each
        // item's URI, and the rows stay until delete is called.
        val clip = extras!!.getParcelable("clip_data", ClipData::class.java)!!
        (0 until clip.itemCount).forEach { deleteRequests += clip.getItemAt(it).uri }
        // The result is an immutable PendingIntent for a plain confirm action; the app launches
        // its intent sender, which Robolectric records as lastIntentSenderRequest instead of
        // running anything.
        return Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent("confirm"), PendingIntent.FLAG_IMMUTABLE))
        }
    }
}
