/*
 * Room database holding only the browser table, built once as a process-wide instance stored under
 * the name BrowserDB. getInstance builds it lazily under a class lock. destroyInstance clears the
 * reference, so the next call builds a new one.
 */
package com.altador.casttv.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [WebsiteEntity::class],
    version = 1,
    exportSchema = false

)
abstract class CastTvDatabase : RoomDatabase() {
    abstract fun castTvDao(): CastTvDao

    companion object {

        /**
         * Volatile makes the write from one thread visible to the unlocked null check in other
         * threads.
         */
        @Volatile
        private var instance: CastTvDatabase? = null
        fun getInstance(context: Context): CastTvDatabase? {
            if (instance == null) {
                synchronized(CastTvDatabase::class) {
                    // The elvis check inside the lock stops a second build when another thread got
                    // there first. Main-thread queries let the blocking DAO calls run on the UI
                    // thread. Destructive migration drops all rows on any version change.
                    instance = instance ?: Room.databaseBuilder(
                        context,
                        CastTvDatabase::class.java, "BrowserDB"
                    ).allowMainThreadQueries()
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
        fun destroyInstance() {
            instance = null
        }
    }
}
