/*
 * Declares the Room database over three tables and hands out one shared instance, built on the
 * first getDatabase call and reused after that; each DAO comes from that instance.
 */
package com.android.zero.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.zero.common.ApplicationContext
import com.android.zero.database.dao.PostSeenDao
import com.android.zero.database.dao.PostedNotificationDao
import com.android.zero.database.dao.StoryRequestDao
import com.android.zero.database.models.PostSeen
import com.android.zero.database.models.PostedNotification
import com.android.zero.database.models.StoryRequestEntity

@Database(
    entities = [PostedNotification::class, PostSeen::class, StoryRequestEntity::class],
    version = 4, exportSchema = false
)
abstract class ShuruRoomDB : RoomDatabase() {
    abstract fun getPostedNotificationDao(): PostedNotificationDao
    abstract fun getPostSeenDao(): PostSeenDao
    abstract fun getStoryRequestDao(): StoryRequestDao

    companion object {
        @Volatile
        private var instance: ShuruRoomDB? = null

        /**
         * Double-checked locking: the volatile read outside the lock skips synchronization once
         * the database is built, and the second check inside the lock stops two threads that both
         * saw null from each building one.
         */
        fun getDatabase(context: Context = ApplicationContext.context): ShuruRoomDB {
            return instance ?: synchronized(this) {
                instance?.let { return it }
                // When the stored schema version differs from 4 and no migration is given, the
                // tables are dropped and recreated, so existing rows are lost.
                val newInstance = Room.databaseBuilder(
                    context, ShuruRoomDB::class.java, "shuru_room_db"
                ).fallbackToDestructiveMigration().build()
                instance = newInstance
                newInstance
            }
        }
    }
}
