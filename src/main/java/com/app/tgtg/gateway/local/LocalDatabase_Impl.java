package com.app.tgtg.gateway.local;

import biodata.BioDataDao;
import app.biodata.BioDataDaoImpl;
import biodata.ImpressionDao;
import app.biodata.ImpressionDaoImpl;
import biodata.OrderDao;
import app.biodata.OrderDaoImpl;
import app.biodata.PaymentDao;
import app.biodata.PaymentDaoImpl;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import r1.h_2;
import r1.j_2;
import r1.n_2;

/**
 * Room database holding the orders, impressions, biodata and paymentdata tables; each DAO is
 * created lazily and only once per database instance.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Volatile so the unlocked null check in the getters sees a fully built DAO published by
     * another thread.
     */
    public volatile BioDataDao internalBioDataDAO;
    public volatile ImpressionDao internalImpressionDAO;
    public volatile OrderDao internalOrderDAO;
    public volatile PaymentDao internalPaymentDAO;

    @Override
    public h_2 e() {
        // Both maps are empty because no views or shadow tables are declared; the table names
        // passed here are the ones change tracking follows.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new h_2(this, hashMap, hashMap2, "orders", "impressions", "biodata",
                "paymentdata");
    }

    @Override
    public v1.c_2 f(r1.b_2 config) {
        // Schema version 17; the two hashes after this block must change together with any table
        // definition, or the identity check at open fails.
        n_2 openHelper = new n_2(config, new n_2.a(17) {
            @Override
            public void a(v1.b_2 db) {
                ((w1.a) db).a.execSQL(
                        "CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT NOT NULL, `isRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `salesTaxes` TEXT, `quantity` INTEGER, `overallRating` INTEGER, `receiptId` TEXT NOT NULL, `state` TEXT, `storeBranch` TEXT, `storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `wouldBuyAgain` INTEGER, `isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, `showSalesTaxes` INTEGER NOT NULL, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL, `hasCollectionStateChanged` INTEGER NOT NULL, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `excl_tax_currency` TEXT, `excl_tax_decimals` INTEGER, `excl_tax_minorUnits` INTEGER, `incl_tax_currency` TEXT, `incl_tax_decimals` INTEGER, `incl_tax_minorUnits` INTEGER, `total_tax_currency` TEXT, `total_tax_decimals` INTEGER, `total_tax_minorUnits` INTEGER, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, PRIMARY KEY(`receiptId`))");
                // This statement and the insert at the end must stay in one create pass so a new
                // file gets the tables and the identity hash together.
                w1.a database = (w1.a) db;
                database.a.execSQL(
                        "CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT NOT NULL, `timeStampUtc` TEXT NOT NULL, `timeStampLocal` TEXT NOT NULL, `itemId` TEXT NOT NULL, `contextType` TEXT NOT NULL, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                database.a.execSQL(
                        "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.a.execSQL(
                        "CREATE TABLE IF NOT EXISTS `paymentdata` (`paymentId` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`paymentId`))");
                database.a.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash compared at every open; it must equal the first
                // hash passed to the helper below.
                database.a.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9da9144b4663e69a1b9fc043b46dca2')");
            }

            @Override
            public void b(v1.b_2 db) {
                ((w1.a) db).a.execSQL("DROP TABLE IF EXISTS `orders`");
                // Drops every table so a destructive migration can recreate them from scratch.
                w1.a database = (w1.a) db;
                database.a.execSQL("DROP TABLE IF EXISTS `impressions`");
                database.a.execSQL("DROP TABLE IF EXISTS `biodata`");
                database.a.execSQL("DROP TABLE IF EXISTS `paymentdata`");
                // Each registered callback is only checked for null here; nothing is run on it.
                List<j_2.b_2> list =
                        LocalDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void c(v1.b_2 db) {
                // On create the callbacks are only checked for null; none is invoked.
                List<j_2.b_2> list =
                        LocalDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LocalDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void d(v1.b_2 db) {
                // Keep the opened database and hand it to every registered callback
                LocalDatabase_Impl.this.a_4 = db;
                LocalDatabase_Impl.this.i(db);
                List<j_2.b_2> list =
                        LocalDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Every registered callback receives the open database in list order.
                        LocalDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void f(v1.b_2 db) {
                // Runs before migrations, before the identity check.
                t1.b_2.a(db);
            }

            @Override
            public n_2.b_2 g(v1.b_2 db) {
                // Capacity 58 matches the column count of the orders table.
                HashMap hashMap = new HashMap(58);
                // Each entry gives name, SQLite type, not-null flag and primary key position; 0
                // means not part of the key.
                hashMap.put("cancelUntil", new t1.c_2.a("cancelUntil", "TEXT", false, 0, null, 1));
                hashMap.put("confirmationEmail",
                        new t1.c_2.a("confirmationEmail", "TEXT", false, 0, null, 1));
                hashMap.put("foodHandlingInstruction",
                        new t1.c_2.a("foodHandlingInstruction", "TEXT", false, 0, null, 1));
                hashMap.put("buffetHandlingInstruction",
                        new t1.c_2.a("buffetHandlingInstruction", "TEXT", false, 0, null, 1));
                hashMap.put("canUserSupplyPackaging",
                        new t1.c_2.a("canUserSupplyPackaging", "INTEGER", true, 0, null, 1));
                hashMap.put("packagingOption",
                        new t1.c_2.a("packagingOption", "TEXT", true, 0, null, 1));
                hashMap.put("isRated", new t1.c_2.a("isRated", "INTEGER", true, 0, null, 1));
                hashMap.put("itemCollectionInfo",
                        new t1.c_2.a("itemCollectionInfo", "TEXT", false, 0, null, 1));
                hashMap.put("itemId", new t1.c_2.a("itemId", "TEXT", false, 0, null, 1));
                hashMap.put("itemName", new t1.c_2.a("itemName", "TEXT", false, 0, null, 1));
                hashMap.put("salesTaxes", new t1.c_2.a("salesTaxes", "TEXT", false, 0, null, 1));
                hashMap.put("quantity", new t1.c_2.a("quantity", "INTEGER", false, 0, null, 1));
                hashMap.put("overallRating",
                        new t1.c_2.a("overallRating", "INTEGER", false, 0, null, 1));
                // Position 1 makes receiptId the only primary key column, matching PRIMARY
                // KEY(`receiptId`).
                hashMap.put("receiptId", new t1.c_2.a("receiptId", "TEXT", true, 1, null, 1));
                hashMap.put("state", new t1.c_2.a("state", "TEXT", false, 0, null, 1));
                hashMap.put("storeBranch", new t1.c_2.a("storeBranch", "TEXT", false, 0, null, 1));
                hashMap.put("storeId", new t1.c_2.a("storeId", "TEXT", false, 0, null, 1));
                hashMap.put("storeName", new t1.c_2.a("storeName", "TEXT", false, 0, null, 1));
                hashMap.put("timeOfPurchase",
                        new t1.c_2.a("timeOfPurchase", "TEXT", false, 0, null, 1));
                hashMap.put("wouldBuyAgain",
                        new t1.c_2.a("wouldBuyAgain", "INTEGER", false, 0, null, 1));
                hashMap.put("isBuffet", new t1.c_2.a("isBuffet", "INTEGER", true, 0, null, 1));
                hashMap.put("canShowBestBeforeExplainer",
                        new t1.c_2.a("canShowBestBeforeExplainer", "INTEGER", true, 0, null, 1));
                hashMap.put("showSalesTaxes",
                        new t1.c_2.a("showSalesTaxes", "INTEGER", true, 0, null, 1));
                hashMap.put("needsSync", new t1.c_2.a("needsSync", "INTEGER", false, 0, null, 1));
                hashMap.put("hasCollectionTimeChanged",
                        new t1.c_2.a("hasCollectionTimeChanged", "INTEGER", true, 0, null, 1));
                hashMap.put("hasCollectionStateChanged",
                        new t1.c_2.a("hasCollectionStateChanged", "INTEGER", true, 0, null, 1));
                hashMap.put("cover_currentUrl",
                        new t1.c_2.a("cover_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("cover_pictureId",
                        new t1.c_2.a("cover_pictureId", "TEXT", false, 0, null, 1));
                hashMap.put("logo_currentUrl",
                        new t1.c_2.a("logo_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("logo_pictureId",
                        new t1.c_2.a("logo_pictureId", "TEXT", false, 0, null, 1));
                hashMap.put("pickup_intervalStart",
                        new t1.c_2.a("pickup_intervalStart", "TEXT", false, 0, null, 1));
                hashMap.put("pickup_intervalEnd",
                        new t1.c_2.a("pickup_intervalEnd", "TEXT", false, 0, null, 1));
                hashMap.put("information", new t1.c_2.a("information", "TEXT", false, 0, null, 1));
                hashMap.put("streetAddress",
                        new t1.c_2.a("streetAddress", "TEXT", false, 0, null, 1));
                hashMap.put("city", new t1.c_2.a("city", "TEXT", false, 0, null, 1));
                hashMap.put("county", new t1.c_2.a("county", "TEXT", false, 0, null, 1));
                hashMap.put("postalCode", new t1.c_2.a("postalCode", "TEXT", false, 0, null, 1));
                hashMap.put("stateOrProvince",
                        new t1.c_2.a("stateOrProvince", "TEXT", false, 0, null, 1));
                hashMap.put("isoCode", new t1.c_2.a("isoCode", "TEXT", false, 0, null, 1));
                hashMap.put("countryName", new t1.c_2.a("countryName", "TEXT", false, 0, null, 1));
                hashMap.put("latitude", new t1.c_2.a("latitude", "REAL", false, 0, null, 1));
                hashMap.put("longitude", new t1.c_2.a("longitude", "REAL", false, 0, null, 1));
                hashMap.put("currency", new t1.c_2.a("currency", "TEXT", false, 0, null, 1));
                hashMap.put("decimals", new t1.c_2.a("decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("minorUnits", new t1.c_2.a("minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("excl_tax_currency",
                        new t1.c_2.a("excl_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("excl_tax_decimals",
                        new t1.c_2.a("excl_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("excl_tax_minorUnits",
                        new t1.c_2.a("excl_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("incl_tax_currency",
                        new t1.c_2.a("incl_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("incl_tax_decimals",
                        new t1.c_2.a("incl_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("incl_tax_minorUnits",
                        new t1.c_2.a("incl_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("total_tax_currency",
                        new t1.c_2.a("total_tax_currency", "TEXT", false, 0, null, 1));
                hashMap.put("total_tax_decimals",
                        new t1.c_2.a("total_tax_decimals", "INTEGER", false, 0, null, 1));
                hashMap.put("total_tax_minorUnits",
                        new t1.c_2.a("total_tax_minorUnits", "INTEGER", false, 0, null, 1));
                hashMap.put("redeem_intervalStart",
                        new t1.c_2.a("redeem_intervalStart", "TEXT", false, 0, null, 1));
                hashMap.put("redeem_intervalEnd",
                        new t1.c_2.a("redeem_intervalEnd", "TEXT", false, 0, null, 1));
                hashMap.put("store_logo_currentUrl",
                        new t1.c_2.a("store_logo_currentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("store_logo_pictureId",
                        new t1.c_2.a("store_logo_pictureId", "TEXT", false, 0, null, 1));
                // No foreign keys and no indices are expected, so an index added on disk alone
                // also fails the check.
                t1.c_2 expectedOrders = new t1.c_2("orders", hashMap, new HashSet(0), new HashSet(0));
                t1.c_2 foundOrders = t1.c_2.a(db, "orders");
                // Any difference in a column name, type, nullability or key position makes the
                // whole validation fail with both schemas in the message.
                if (!expectedOrders.equals(foundOrders)) {
                    return new n_2.b_2(false,
                            "orders(com.app.tgtg.model.remote.Order).\n Expected:\n" + expectedOrders + "\n Found:\n" + foundOrders);
                }
                // Capacity 16 matches the impressions column count.
                HashMap hashMap2 = new HashMap(16);
                hashMap2.put("sessionId", new t1.c_2.a("sessionId", "TEXT", true, 0, null, 1));
                hashMap2.put("timeStampUtc", new t1.c_2.a("timeStampUtc", "TEXT", true, 0, null, 1));
                hashMap2.put("timeStampLocal",
                        new t1.c_2.a("timeStampLocal", "TEXT", true, 0, null, 1));
                hashMap2.put("itemId", new t1.c_2.a("itemId", "TEXT", true, 0, null, 1));
                hashMap2.put("contextType", new t1.c_2.a("contextType", "TEXT", true, 0, null, 1));
                hashMap2.put("itemStock", new t1.c_2.a("itemStock", "INTEGER", true, 0, null, 1));
                hashMap2.put("discoverBucketId",
                        new t1.c_2.a("discoverBucketId", "TEXT", false, 0, null, 1));
                hashMap2.put("itemPositionHorizontal",
                        new t1.c_2.a("itemPositionHorizontal", "INTEGER", false, 0, null, 1));
                hashMap2.put("itemPositionVertical",
                        new t1.c_2.a("itemPositionVertical", "INTEGER", false, 0, null, 1));
                hashMap2.put("coverPictureId",
                        new t1.c_2.a("coverPictureId", "TEXT", false, 0, null, 1));
                hashMap2.put("logoPictureId",
                        new t1.c_2.a("logoPictureId", "TEXT", false, 0, null, 1));
                hashMap2.put("deeplinkId", new t1.c_2.a("deeplinkId", "TEXT", false, 0, null, 1));
                hashMap2.put("platform", new t1.c_2.a("platform", "TEXT", false, 0, null, 1));
                hashMap2.put("version", new t1.c_2.a("version", "TEXT", false, 0, null, 1));
                hashMap2.put("storeName", new t1.c_2.a("storeName", "TEXT", false, 0, null, 1));
                // The autoincrement id is the only key column and not null.
                hashMap2.put("id", new t1.c_2.a("id", "INTEGER", true, 1, null, 1));
                t1.c_2 expectedImpressions =
                        new t1.c_2("impressions", hashMap2, new HashSet(0), new HashSet(0));
                t1.c_2 foundImpressions = t1.c_2.a(db, "impressions");
                if (!expectedImpressions.equals(foundImpressions)) {
                    return new n_2.b_2(false,
                            "impressions(com.app.tgtg.services.analytics.Impression).\n Expected:\n" + expectedImpressions + "\n Found:\n" + foundImpressions);
                }
                // Both biodata columns are not null, with id as the key.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("id", new t1.c_2.a("id", "TEXT", true, 1, null, 1));
                hashMap3.put("secret", new t1.c_2.a("secret", "TEXT", true, 0, null, 1));
                t1.c_2 expectedBioData = new t1.c_2("biodata", hashMap3, new HashSet(0), new HashSet(0));
                t1.c_2 foundBioData = t1.c_2.a(db, "biodata");
                if (!expectedBioData.equals(foundBioData)) {
                    return new n_2.b_2(false,
                            "biodata(com.app.tgtg.model.local.BioData).\n Expected:\n" + expectedBioData + "\n Found:\n" + foundBioData);
                }
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("paymentId", new t1.c_2.a("paymentId", "TEXT", true, 1, null, 1));
                hashMap4.put("state", new t1.c_2.a("state", "TEXT", true, 0, null, 1));
                t1.c_2 expectedPaymentData = new t1.c_2("paymentdata", hashMap4, new HashSet(0), new HashSet(0));
                t1.c_2 foundPaymentData = t1.c_2.a(db, "paymentdata");
                // paymentdata is checked last; validation succeeds only when all four tables
                // match.
                if (expectedPaymentData.equals(foundPaymentData)) {
                    return new n_2.b_2(true, null);
                }
                return new n_2.b_2(false,
                        "paymentdata(com.app.tgtg.gateway.local.PaymentData).\n Expected:\n" + expectedPaymentData + "\n Found:\n" + foundPaymentData);
            }

            // Nothing extra is done after migrations finish.
            @Override
            public void e(v1.b_2 db) {
            }
        }, "d9da9144b4663e69a1b9fc043b46dca2", "a7c9f405f6d0ce7497cfef2526183c27");
        Context context = config.b;
        String str = config.c;
        // A database without a context cannot be opened, so a missing context throws instead of
        // building the helper.
        if (context != null) {
            return config.a.a(new v1.c_2.b_2(context, str, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without a lock, and the
     * locked re-check keeps two threads from creating two DAOs.
     */
    @Override
    public BioDataDao bioDataDAO() {
        BioDataDao bioDataDao;
        if (this.internalBioDataDAO != null) {
            return this.internalBioDataDAO;
        }
        synchronized (this) {
            if (this.internalBioDataDAO == null) {
                this.internalBioDataDAO = new BioDataDaoImpl(this);
            }
            bioDataDao = this.internalBioDataDAO;
        }
        return bioDataDao;
    }

    /**
     * Same lazy single-instance pattern as the biodata DAO, locking on this database.
     */
    @Override
    public ImpressionDao impressionDao() {
        ImpressionDao impressionDao;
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
     * Same lazy single-instance pattern; the order DAO is built at most once per database
     * instance.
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
     * Same lazy single-instance pattern; the payment DAO is created on first call only.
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
