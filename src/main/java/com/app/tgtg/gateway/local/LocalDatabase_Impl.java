/*
 * Implements LocalDatabase on Room with four tables: orders, impressions, biodata and paymentdata.
 * The open helper creates those tables plus Room's master table, checks on open that each live
 * table matches an expected column description, and can drop them all. The invalidation tracker
 * watches the same four table names. Each DAO accessor lazily builds one implementation bound to
 * this database. It uses a volatile field and double-checked locking so concurrent callers share a
 * single instance. The identity hash written into room_master_table is the same one handed to
 * RoomOpenHelper, so the CREATE statements, the validation maps and that hash describe one schema
 * together.
 */
package com.app.tgtg.gateway.local;

import app.biodata.SettingsStore;
import app.biodata.BioDataDaoImpl;
import app.biodata.DaoImpression;
import app.biodata.ImpressionDaoImpl;
import app.biodata.OrderDao;
import app.biodata.OrderDaoImpl;
import app.biodata.PaymentDao;
import app.biodata.PaymentDaoImpl;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * The four DAO caches stay null until their accessor first runs. They are volatile so a thread
     * that reads a non-null value outside the lock sees a fully built object.
     */
    public volatile SettingsStore internalBioDataDAO;
    public volatile DaoImpression internalImpressionDAO;
    public volatile OrderDao internalOrderDAO;
    public volatile PaymentDao internalPaymentDAO;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning there are no shadow tables and no view-to-table mappings.
        // Only the four names listed after them are tracked.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "orders", "impressions", "biodata",
                "paymentdata");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 17, which RoomOpenHelper compares with the stored
        // database's version to decide whether a migration is needed.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // orders is keyed by receiptId. Booleans such as isRated are stored as INTEGER NOT
                // NULL. Grouped values appear as prefixed column sets such as cover_, logo_,
                // pickup_, redeem_ and the three money triples excl_tax_, incl_tax_ and total_tax_
                // (currency, decimals, minorUnits).
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT NOT NULL, `isRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `salesTaxes` TEXT, `quantity` INTEGER, `overallRating` INTEGER, `receiptId` TEXT NOT NULL, `state` TEXT, `storeBranch` TEXT, `storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `wouldBuyAgain` INTEGER, `isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, `showSalesTaxes` INTEGER NOT NULL, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL, `hasCollectionStateChanged` INTEGER NOT NULL, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `excl_tax_currency` TEXT, `excl_tax_decimals` INTEGER, `excl_tax_minorUnits` INTEGER, `incl_tax_currency` TEXT, `incl_tax_decimals` INTEGER, `incl_tax_minorUnits` INTEGER, `total_tax_currency` TEXT, `total_tax_decimals` INTEGER, `total_tax_minorUnits` INTEGER, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, PRIMARY KEY(`receiptId`))");
                SupportSQLiteDatabase database = db;
                // impressions gets an AUTOINCREMENT integer id, so each inserted row receives a
                // new key. The six columns sessionId through itemStock reject NULL.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT NOT NULL, `timeStampUtc` TEXT NOT NULL, `timeStampLocal` TEXT NOT NULL, `itemId` TEXT NOT NULL, `contextType` TEXT NOT NULL, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // biodata is keyed by its text id, and both of its columns are NOT NULL.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `paymentdata` (`paymentId` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`paymentId`))");
                // The master table keeps a single row with id 42 holding the identity hash. INSERT
                // OR REPLACE keeps it at one row if creation runs again.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9da9144b4663e69a1b9fc043b46dca2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same four tables as createAllTables but leaves room_master_table in
                // place.
                db.execSQL("DROP TABLE IF EXISTS `orders`");
                SupportSQLiteDatabase database = db;
                database.execSQL("DROP TABLE IF EXISTS `impressions`");
                database.execSQL("DROP TABLE IF EXISTS `biodata`");
                database.execSQL("DROP TABLE IF EXISTS `paymentdata`");
                // The loop only checks that each registered callback is non-null, throwing
                // NullPointerException on a null entry. No callback method is called here.
                List<RoomDatabase.Callback> list =
                        LocalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // As in dropAllTables, callbacks are only null-checked, and a null list means none
                // were registered.
                List<RoomDatabase.Callback> list =
                        LocalDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keep the opened database and hand it to every registered callback
                LocalDatabase_Impl.this.mDatabase = db;
                // The tracker is set up on this connection before any callback receives the
                // database.
                LocalDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list =
                        LocalDatabase_Impl.this.mCallbacks;
                // The size is read once, and each callback's onOpen runs in list order.
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LocalDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS content-sync triggers before any migration runs. This schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map is sized for the 58 orders columns. Each Column records name, type,
                // whether it is NOT NULL, and its primary-key position. For example, receiptId is
                // (TEXT, notNull true, position 1), while cancelUntil is (TEXT, notNull false,
                // position 0).
                HashMap hashMap = new HashMap(58);
                hashMap.put("cancelUntil", new TableInfo.Column("cancelUntil", "TEXT", false, 0, null, 1));
                hashMap.put("confirmationEmail",
                        new TableInfo.Column("confirmationEmail", "TEXT", false, 0, null, 1));
                hashMap.put("foodHandlingInstruction",
                        new TableInfo.Column("foodHandlingInstruction", "TEXT", false, 0, null, 1));
                hashMap.put("buffetHandlingInstruction",
                        new TableInfo.Column("buffetHandlingInstruction", "TEXT", false, 0, null, 1));
                hashMap.put("canUserSupplyPackaging",
                        new TableInfo.Column("canUserSupplyPackaging", "INTEGER", true, 0, null, 1));
                hashMap.put("packagingOption",
                        new TableInfo.Column("packagingOption", "TEXT", true, 0, null, 1));
                hashMap.put("isRated", new TableInfo.Column("isRated", "INTEGER", true, 0, null, 1));
                hashMap.put("itemCollectionInfo",
                        new TableInfo.Column("itemCollectionInfo", "TEXT", false, 0, null, 1));
                hashMap.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
                hashMap.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, 1));
                hashMap.put("salesTaxes", new TableInfo.Column("salesTaxes", "TEXT", false, 0, null, 1));
                hashMap.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, 1));
                hashMap.put("overallRating",
                        new TableInfo.Column("overallRating", "INTEGER", false, 0, null, 1));
                hashMap.put("receiptId", new TableInfo.Column("receiptId", "TEXT", true, 1, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                hashMap.put("storeBranch", new TableInfo.Column("storeBranch", "TEXT", false, 0, null, 1));
                hashMap.put("storeId", new TableInfo.Column("storeId", "TEXT", false, 0, null, 1));
                hashMap.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, 1));
                hashMap.put("timeOfPurchase",
                        new TableInfo.Column("timeOfPurchase", "TEXT", false, 0, null, 1));
                hashMap.put("wouldBuyAgain",
                        new TableInfo.Column("wouldBuyAgain", "INTEGER", false, 0, null, 1));
                hashMap.put("isBuffet", new TableInfo.Column("isBuffet", "INTEGER", true, 0, null, 1));
                hashMap.put("canShowBestBeforeExplainer",
                        new TableInfo.Column("canShowBestBeforeExplainer", "INTEGER", true, 0, null, 1));
                hashMap.put("showSalesTaxes",
                        new TableInfo.Column("showSalesTaxes", "INTEGER", true, 0, null, 1));
                hashMap.put("needsSync", new TableInfo.Column("needsSync", "INTEGER", false, 0, null, 1));
                hashMap.put("hasCollectionTimeChanged",
                        new TableInfo.Column("hasCollectionTimeChanged", "INTEGER", true, 0, null, 1));
                hashMap.put("hasCollectionStateChanged",
                        new TableInfo.Column("hasCollectionStateChanged", "INTEGER", true, 0, null, 1));
                hashMap.put("cover_currentUrl",
                        new TableInfo.Column("cover_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("cover_pictureId",
                        new TableInfo.Column("cover_pictureId", "TEXT", false, 0, null, 1));
                hashMap.put("logo_currentUrl",
                        new TableInfo.Column("logo_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("logo_pictureId",
                        new TableInfo.Column("logo_pictureId", "TEXT", false, 0, null, 1));
                hashMap.put("pickup_intervalStart",
                        new TableInfo.Column("pickup_intervalStart", "TEXT", false, 0, null, 1));
                hashMap.put("pickup_intervalEnd",
                        new TableInfo.Column("pickup_intervalEnd", "TEXT", false, 0, null, 1));
                hashMap.put("information", new TableInfo.Column("information", "TEXT", false, 0, null, 1));
                hashMap.put("streetAddress",
                        new TableInfo.Column("streetAddress", "TEXT", false, 0, null, 1));
                hashMap.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                hashMap.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, 1));
                hashMap.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                hashMap.put("stateOrProvince",
                        new TableInfo.Column("stateOrProvince", "TEXT", false, 0, null, 1));
                hashMap.put("isoCode", new TableInfo.Column("isoCode", "TEXT", false, 0, null, 1));
                hashMap.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                hashMap.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                hashMap.put("decimals", new TableInfo.Column("decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("minorUnits", new TableInfo.Column("minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("excl_tax_currency",
                        new TableInfo.Column("excl_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("excl_tax_decimals",
                        new TableInfo.Column("excl_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("excl_tax_minorUnits",
                        new TableInfo.Column("excl_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("incl_tax_currency",
                        new TableInfo.Column("incl_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("incl_tax_decimals",
                        new TableInfo.Column("incl_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("incl_tax_minorUnits",
                        new TableInfo.Column("incl_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("total_tax_currency",
                        new TableInfo.Column("total_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("total_tax_decimals",
                        new TableInfo.Column("total_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("total_tax_minorUnits",
                        new TableInfo.Column("total_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("redeem_intervalStart",
                        new TableInfo.Column("redeem_intervalStart", "TEXT", false, 0, null, 1));
                hashMap.put("redeem_intervalEnd",
                        new TableInfo.Column("redeem_intervalEnd", "TEXT", false, 0, null, 1));
                hashMap.put("store_logo_currentUrl",
                        new TableInfo.Column("store_logo_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("store_logo_pictureId",
                        new TableInfo.Column("store_logo_pictureId", "TEXT", false, 0, null, 1));
                // The expected table has no foreign keys and no indices. TableInfo.read pulls the
                // live schema, and equals compares columns, foreign keys and indices. If the
                // stored canUserSupplyPackaging allowed NULL, its notNull false would not match
                // the expected true, and validation would fail here.
                TableInfo expectedOrders = new TableInfo("orders", hashMap, new HashSet(0), new HashSet(0));
                TableInfo foundOrders = TableInfo.read(db, "orders");
                // Tables are checked in a fixed order and the first mismatch returns at once, so
                // later tables are not inspected.
                if (!expectedOrders.equals(foundOrders)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "orders(com.app.tgtg.model.remote.Order).\n Expected:\n" + expectedOrders + "\n Found:\n" + foundOrders);
                }
                // Sized for the 16 impressions columns, where id (INTEGER, primary-key position 1)
                // is the only key.
                HashMap hashMap2 = new HashMap(16);
                hashMap2.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
                hashMap2.put("timeStampUtc", new TableInfo.Column("timeStampUtc", "TEXT", true, 0, null, 1));
                hashMap2.put("timeStampLocal",
                        new TableInfo.Column("timeStampLocal", "TEXT", true, 0, null, 1));
                hashMap2.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
                hashMap2.put("contextType", new TableInfo.Column("contextType", "TEXT", true, 0, null, 1));
                hashMap2.put("itemStock", new TableInfo.Column("itemStock", "INTEGER", true, 0, null, 1));
                hashMap2.put("discoverBucketId",
                        new TableInfo.Column("discoverBucketId", "TEXT", false, 0, null, 1));
                hashMap2.put("itemPositionHorizontal",
                        new TableInfo.Column("itemPositionHorizontal", "INTEGER", false, 0, null, 1));
                hashMap2.put("itemPositionVertical",
                        new TableInfo.Column("itemPositionVertical", "INTEGER", false, 0, null, 1));
                hashMap2.put("coverPictureId",
                        new TableInfo.Column("coverPictureId", "TEXT", false, 0, null, 1));
                hashMap2.put("logoPictureId",
                        new TableInfo.Column("logoPictureId", "TEXT", false, 0, null, 1));
                hashMap2.put("deeplinkId", new TableInfo.Column("deeplinkId", "TEXT", false, 0, null, 1));
                hashMap2.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
                hashMap2.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                hashMap2.put("storeName", new TableInfo.Column("storeName", "TEXT", false, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                TableInfo expectedImpressions =
                        new TableInfo("impressions", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo foundImpressions = TableInfo.read(db, "impressions");
                if (!expectedImpressions.equals(foundImpressions)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "impressions(com.app.tgtg.services.analytics.Impression).\n Expected:\n" + expectedImpressions + "\n Found:\n" + foundImpressions);
                }
                // biodata is expected to have exactly two NOT NULL text columns, with id at
                // primary-key position 1.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("secret", new TableInfo.Column("secret", "TEXT", true, 0, null, 1));
                TableInfo expectedBioData = new TableInfo("biodata", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo foundBioData = TableInfo.read(db, "biodata");
                if (!expectedBioData.equals(foundBioData)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "biodata(com.app.tgtg.model.local.BioData).\n Expected:\n" + expectedBioData + "\n Found:\n" + foundBioData);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("paymentId", new TableInfo.Column("paymentId", "TEXT", true, 1, null, 1));
                hashMap4.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                TableInfo expectedPaymentData = new TableInfo("paymentdata", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo foundPaymentData = TableInfo.read(db, "paymentdata");
                // The test is inverted for the last table. Reaching here means orders, impressions
                // and biodata already matched, so a match on paymentdata makes the whole schema
                // valid.
                if (expectedPaymentData.equals(foundPaymentData)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false,
                        "paymentdata(com.app.tgtg.gateway.local.PaymentData).\n Expected:\n" + expectedPaymentData + "\n Found:\n" + foundPaymentData);
            }

            // Nothing runs after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "d9da9144b4663e69a1b9fc043b46dca2", "a7c9f405f6d0ce7497cfef2526183c27");
        // A null context raises IllegalArgumentException. Otherwise the configured factory builds
        // the helper with the database name and the RoomOpenHelper above as its callback. A null
        // name follows the SupportSQLiteOpenHelper convention for an in-memory database.
        Context context = config.context;
        String str = config.name;
        if (context != null) {
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Returns the single BioDataDaoImpl for this database. The unsynchronised read serves the
     * common case. When two threads both see null, one creates the instance inside the lock, and
     * the other re-checks, finds it set and returns the same object.
     */
    @Override
    public SettingsStore bioDataDAO() {
        SettingsStore bioDataDao;
        if (this.internalBioDataDAO != null) {
            return this.internalBioDataDAO;
        }
        // The lock is this database object, which all four accessors share.
        synchronized (this) {
            if (this.internalBioDataDAO == null) {
                this.internalBioDataDAO = new BioDataDaoImpl(this);
            }
            bioDataDao = this.internalBioDataDAO;
        }
        return bioDataDao;
    }

    /**
     * Uses the same double-checked pattern as bioDataDAO to cache one ImpressionDaoImpl.
     */
    @Override
    public DaoImpression impressionDao() {
        DaoImpression impressionDao;
        if (this.internalImpressionDAO != null) {
            return this.internalImpressionDAO;
        }
        synchronized (this) {
            if (this.internalImpressionDAO == null) {
                this.internalImpressionDAO = new ImpressionDaoImpl(this);
            }
            impressionDao = this.internalImpressionDAO;
        }
        return impressionDao;
    }

    /**
     * Uses the same double-checked pattern to cache one OrderDaoImpl bound to this database.
     */
    @Override
    public OrderDao orderDAO() {
        OrderDao orderDao;
        if (this.internalOrderDAO != null) {
            return this.internalOrderDAO;
        }
        synchronized (this) {
            if (this.internalOrderDAO == null) {
                this.internalOrderDAO = new OrderDaoImpl(this);
            }
            orderDao = this.internalOrderDAO;
        }
        return orderDao;
    }

    /**
     * Uses the same double-checked pattern to cache one PaymentDaoImpl. After the first call, the
     * value never returns to null.
     */
    @Override
    public PaymentDao paymentDAO() {
        PaymentDao paymentDao;
        if (this.internalPaymentDAO != null) {
            return this.internalPaymentDAO;
        }
        synchronized (this) {
            if (this.internalPaymentDAO == null) {
                this.internalPaymentDAO = new PaymentDaoImpl(this);
            }
            paymentDao = this.internalPaymentDAO;
        }
        return paymentDao;
    }
}
