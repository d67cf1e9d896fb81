package com.app.tgtg.gateway.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.biodata.DaoImpression
import app.biodata.OrderDao
import app.biodata.PaymentDao
import app.biodata.SettingsStore

/**
 * The app's Room database ("receiptdb", schema version 17): orders, impressions, biodata and
 * paymentdata. LocalDatabase_Impl holds the schema and creates the DAOs.
 */
abstract class LocalDatabase : RoomDatabase() {

    abstract fun bioDataDAO(): SettingsStore

    abstract fun impressionDao(): DaoImpression

    abstract fun orderDAO(): OrderDao

    abstract fun paymentDAO(): PaymentDao

    fun orderDao(): OrderDao = orderDAO()

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * One schema step of an installed database (versions 7 to 17; older files are recreated).
     * The steps only make sure every current table exists; Room's schema check after the last
     * step refuses a file whose tables still differ from version 17.
     */
    private class Step(from: Int) : Migration(from, from + 1) {
        override fun migrate(database: SupportSQLiteDatabase) {
            for (sql in CREATE_TABLES) {
                database.execSQL(sql)
            }
        }
    }

    companion object {
        const val NAME = "receiptdb"

        private val TABLES = arrayOf("orders", "impressions", "biodata", "paymentdata")

        private val CREATE_TABLES = arrayOf(
            "CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT NOT NULL, `timeStampUtc` TEXT NOT NULL, `timeStampLocal` TEXT NOT NULL, `itemId` TEXT NOT NULL, `contextType` TEXT NOT NULL, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `paymentdata` (`paymentId` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`paymentId`))"
        )

        @JvmField val MIGRATION_1: Migration = Step(7)
        @JvmField val MIGRATION_2: Migration = Step(8)
        @JvmField val MIGRATION_3: Migration = Step(9)
        @JvmField val MIGRATION_4: Migration = Step(10)
        @JvmField val MIGRATION_5: Migration = Step(11)
        @JvmField val MIGRATION_6: Migration = Step(12)
        @JvmField val MIGRATION_7: Migration = Step(13)
        @JvmField val MIGRATION_8: Migration = Step(14)
        @JvmField val MIGRATION_9: Migration = Step(15)
        @JvmField val MIGRATION_10: Migration = Step(16)

        @Volatile
        private var instance: LocalDatabase? = null

        /** The process-wide database, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): LocalDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, NAME)
                    .addMigrations(MIGRATION_1, MIGRATION_2, MIGRATION_3, MIGRATION_4, MIGRATION_5,
                        MIGRATION_6, MIGRATION_7, MIGRATION_8, MIGRATION_9, MIGRATION_10)
                    .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6)
                    .build()
                    .also { instance = it }
            }
        }

        @JvmStatic
        fun get(context: Context): LocalDatabase = getInstance(context)

        @JvmStatic
        fun build(context: Context): LocalDatabase = getInstance(context)
    }
}
