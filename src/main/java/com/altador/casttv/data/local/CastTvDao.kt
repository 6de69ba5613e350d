/*
 * Room data-access interface for the browser table of WebsiteEntity rows. Reads come either as
 * LiveData, which emits again when the table changes, or as a plain list. Rows can be fetched or
 * deleted by id, fetched by time, or deleted and updated as whole entities.
 */
package com.altador.casttv.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface CastTvDao {


    @Query("SELECT * FROM browser ")
    fun getAllBrowserLive(): LiveData<List<WebsiteEntity>>

    @Query("SELECT *FROM browser")
    fun getAllBrowser(): List<WebsiteEntity>

    @Query("DELETE FROM browser")
    fun deleteAll()

    @Query("SELECT * FROM browser  WHERE id = :id")
    fun getBrowserById(id: Long): WebsiteEntity

    @Query("DELETE FROM browser WHERE id = :id")
    fun deleteBrowserId(id: Long)

    @Query("SELECT * FROM browser WHERE time = :time")
    fun getBrowserByTime(time: Long): WebsiteEntity

    @Delete
    fun delete(model: WebsiteEntity)

    @Update
    fun update(model: WebsiteEntity)

    /**
     * Rows are matched by primary key, and entities whose id has no row are skipped.
     */
    @Update
    fun updates(vararg  models: WebsiteEntity)

    /**
     * This is a plain insert with Room's default abort strategy, so a row whose time matches an
     * existing one breaks the unique time index and fails instead of replacing it.
     */
    @Insert
    fun insertOrUpdate(model: WebsiteEntity)
}
