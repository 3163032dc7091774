package com.cytedex.standardquery.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.cytedex.standardquery.MyApplication
import com.cytedex.standardquery.data.StanderDetail

import dao.StanderDataDao
import dao.StanderDetailDao

/**
 * Only StanderDetail is listed as an entity; MyRoomDatabase_Impl creates both tables, type_data
 * (queried by StanderDataDao) and stander_data (queried by StanderDetailDao). Adding an entity or
 * column needs a version bump and a migration.
 */
@Database(entities = [StanderDetail::class], version = 1, exportSchema = false)
abstract class MyRoomDatabase : RoomDatabase() {
    abstract val cacheDao: StanderDataDao

    abstract val aboutDao: StanderDetailDao

    companion object {
        @Volatile
        private var instance: MyRoomDatabase? = null

        /**
         * Returns the cached instance when set; otherwise, under the companion lock, keeps one that
         * another caller built meanwhile or builds one using the application context, so no
         * activity is held.
         */
        fun getDatabase()= run {
            instance ?: synchronized(this) {
                instance = instance ?: Room.databaseBuilder(
                    MyApplication.instance.applicationContext, MyRoomDatabase::class.java, "type_database"
                )
                    .build()
                // The cast cannot fail here because the assignment just above always stores a
                // non-null instance.
                instance as MyRoomDatabase
            }
        }
    }
}
