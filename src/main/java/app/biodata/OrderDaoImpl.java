/*
 * Stores Order objects in the SQLite table orders through Room and turns query rows back into
 * Order objects. Each Order is flattened into 58 columns: its pictures, pickup and redeem
 * intervals, pickup location with address and country, and four prices become prefixed column
 * groups, while packaging, sales taxes and state pass through one shared OrderTypeConverters
 * instance. The constructor builds insert, update and delete adapters plus four reusable SQL
 * statements. The suspend-style methods run these inside Callables and open a transaction around
 * each direct write. Column lists, bind positions and the cursor reads in the three query methods
 * must stay in step.
 */
package app.biodata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;

import converters.OrderTypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements OrderDao. Each method takes a Kotlin Continuation as its last argument and returns
 * Object, which is how Kotlin suspend functions appear when implemented in Java. Reads and writes
 * both depend on the column layout set up in the constructor, so a change to one SQL string needs
 * the matching change in every binder and every cursor reader.
 */
public final class OrderDaoImpl implements OrderDao {
    /**
     * The database that every adapter, shared statement and query here is built on. Write methods
     * call beginTransaction, setTransactionSuccessful and endTransaction on it directly, and the
     * read methods pass it to DBUtil.query.
     */
    public final RoomDatabase __db;
    /**
     * Deletes by receiptId only. Its binder reads nothing from the Order except getOrderId, so two
     * Order objects with the same id delete the same row.
     */
    public final EntityDeletionOrUpdateAdapter<Order> __deletionAdapterOfOrder;
    /**
     * Writes a full row with INSERT OR REPLACE, binding 58 values. insertOrder uses it for one
     * Order and insertAllOrders uses it for a list.
     */
    public final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;
    /**
     * Rewrites all 58 columns of the row whose receiptId matches, binding a 59th value for the
     * WHERE clause. updateOrder uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;
    /**
     * Removes all rows of orders in one statement. clearAll runs it inside a transaction.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes the rows whose receiptId equals its one placeholder. deleteById runs it.
     */
    public final SharedSQLiteStatement deleteByReceiptIdStatement;
    /**
     * Converts the state, packaging and sales-tax fields to and from text. The same instance
     * serves the insert and update binders and the three query readers, so text written by
     * stateToString is later decoded by stateFromString of this one object.
     */
    public final OrderTypeConverters typeConverters = new OrderTypeConverters();
    public final SharedSQLiteStatement updateNeedsSyncStatement;
    /**
     * Sets only the state for one receiptId. updateStateCount binds the converted state first and
     * the id second, and reports how many rows changed.
     */
    public final SharedSQLiteStatement updateStateStatement;

    /**
     * Builds every adapter and shared statement up front from the given database. No SQL is
     * compiled here: createQuery is only asked for its text when a statement is first acquired.
     */
    public OrderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter. Its createQuery gives the column list, and bind fills placeholders 1
        // to 58 in that same order, so the two must be edited together.
        this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                // The column order here defines the placeholder numbers in bind. receiptId is
                // placeholder 14, the cover picture takes 27 and 28, the full pickup location
                // takes 33 to 42, and the four prices take 43 to 54 in groups of three. OR REPLACE
                // means that when a row would break a uniqueness rule of the table, the old row is
                // removed and this one is written instead.
                return "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`itemCollectionInfo`,`itemId`,`itemName`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order entity) {
                // Declared here and assigned inside the address branch below. That branch reads
                // the address's country once and reuses it for both country columns.
                PickupCountry pickupCountry_;
                if (entity.getCancelUntil() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getCancelUntil());
                }
                if (entity.getConfirmationEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getConfirmationEmail());
                }
                if (entity.getFoodHandlingInstruction() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getFoodHandlingInstruction());
                }
                if (entity.getBuffetHandlingInstruction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getBuffetHandlingInstruction());
                }
                // A primitive boolean is stored as 1L or 0L. The readers turn it back with getInt
                // != 0, so true goes in as 1 and comes back as true.
                stmt.bindLong(5, entity.getCanUserSupplyPackaging() ? 1L : 0L);
                // The converter's result may be null, and then placeholder 6 gets NULL. The
                // readers pass the stored text, or null, to packagingOptionFromString.
                String packagingOption = OrderDaoImpl.this.typeConverters.packagingOptionToString(entity.getPackagingOption());
                if (packagingOption == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, packagingOption);
                }
                stmt.bindLong(7, entity.isRated() ? 1L : 0L);
                if (entity.getItemCollectionInfo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getItemCollectionInfo());
                }
                if (entity.getItemId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getItemId());
                }
                if (entity.getItemName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getItemName());
                }
                // The converted sales-tax text goes straight into placeholder 11 through
                // bindString with no null branch. The readers hand the stored text to
                // salesTaxesFromString, which yields the ArrayList given to the Order.
                stmt.bindString(11, OrderDaoImpl.this.typeConverters.salesTaxesToString(entity.getSalesTaxes()));
                // Boxed Integer: null becomes NULL, otherwise the int is widened to a long. The
                // readers check isNull before getInt, so a stored NULL returns as null rather than
                // 0.
                if (entity.getQuantity() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, entity.getQuantity().intValue());
                }
                if (entity.getOverallRating() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, entity.getOverallRating().intValue());
                }
                // The value from getOrderId is written into the receiptId column. The delete and
                // update adapters and every WHERE clause in this class key rows on this same
                // value.
                if (entity.getOrderId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getOrderId());
                }
                // The state is stored as the converter's text, or NULL if the converter returns
                // null. getAllOrders later filters on this text equalling ACTIVE.
                String stateToString = OrderDaoImpl.this.typeConverters.stateToString(entity.getState());
                if (stateToString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, stateToString);
                }
                if (entity.getStoreBranch() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getStoreBranch());
                }
                if (entity.getStoreId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getStoreId());
                }
                if (entity.getStoreName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getStoreName());
                }
                if (entity.getTimeOfPurchase() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getTimeOfPurchase());
                }
                // num later holds needsSync as 1, 0 or null. It is declared early and stays null
                // when getNeedsSync returns null.
                Integer num = null;
                // Unboxes and reboxes the same Boolean, so valueOf is null exactly when
                // getWouldBuyAgain is null. True binds 1 and false binds 0, which keeps all three
                // states in placeholder 20.
                Boolean valueOf = entity.getWouldBuyAgain() == null ? null : Boolean.valueOf(entity.getWouldBuyAgain().booleanValue());
                if (valueOf == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, valueOf.booleanValue() ? 1L : 0L);
                }
                stmt.bindLong(21, entity.isBuffet() ? 1L : 0L);
                stmt.bindLong(22, entity.getCanShowBestBeforeExplainer() ? 1L : 0L);
                stmt.bindLong(23, entity.getShowSalesTaxes() ? 1L : 0L);
                // needsSync also keeps three states. TRUE becomes num 1, FALSE becomes 0, and null
                // leaves num null so placeholder 24 gets NULL. For example, an Order with
                // needsSync false is stored as 0 and read back as Boolean.FALSE, not null.
                if (entity.getNeedsSync() != null) {
                    num = Integer.valueOf(entity.getNeedsSync().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, num.intValue());
                }
                stmt.bindLong(25, entity.getHasCollectionTimeChanged() ? 1L : 0L);
                stmt.bindLong(26, entity.getHasCollectionStateChanged() ? 1L : 0L);
                // A Picture is flattened into two columns. A null Picture writes NULL to both. A
                // Picture whose url and id are both null also writes two NULLs, so the reader
                // rebuilds either case as a null Picture rather than an empty one.
                Picture itemCoverImage = entity.getItemCoverImage();
                if (itemCoverImage != null) {
                    if (itemCoverImage.getCurrentUrl() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, itemCoverImage.getCurrentUrl());
                    }
                    if (itemCoverImage.getPictureId() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, itemCoverImage.getPictureId());
                    }
                } else {
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // The item logo uses the same two-column pattern at placeholders 29 and 30, with
                // the same round trip: both columns NULL on read means no logo object.
                Picture itemLogo = entity.getItemLogo();
                if (itemLogo != null) {
                    if (itemLogo.getCurrentUrl() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, itemLogo.getCurrentUrl());
                    }
                    if (itemLogo.getPictureId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, itemLogo.getPictureId());
                    }
                } else {
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                // The pickup interval's start and end go to placeholders 31 and 32 as text. An
                // interval with both ends null reads back as a null PickupInterval.
                PickupInterval pickupInterval = entity.getPickupInterval();
                if (pickupInterval != null) {
                    if (pickupInterval.getIntervalStart() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, pickupInterval.getIntervalStart());
                    }
                    if (pickupInterval.getIntervalEnd() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, pickupInterval.getIntervalEnd());
                    }
                } else {
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                // The pickup location spans placeholders 33 to 42: information, five address text
                // fields, two country fields and the two coordinates. Each nested level that is
                // null fills its whole range with NULL, so all ten placeholders are bound on every
                // path through this block.
                StoreLocation pickupLocation = entity.getPickupLocation();
                if (pickupLocation != null) {
                    if (pickupLocation.getInformation() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, pickupLocation.getInformation());
                    }
                    Address address = pickupLocation.getAddress();
                    if (address != null) {
                        if (address.getStreetAddress() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, address.getStreetAddress());
                        }
                        if (address.getCity() == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindString(35, address.getCity());
                        }
                        if (address.getCounty() == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindString(36, address.getCounty());
                        }
                        if (address.getPostalCode() == null) {
                            stmt.bindNull(37);
                        } else {
                            stmt.bindString(37, address.getPostalCode());
                        }
                        if (address.getStateOrProvince() == null) {
                            stmt.bindNull(38);
                        } else {
                            stmt.bindString(38, address.getStateOrProvince());
                        }
                        // Null gives NULL at 39 and 40. Otherwise each country field is checked on
                        // its own.
                        if ((pickupCountry_ = address.getPickupCountry_()) == null) {
                            stmt.bindNull(39);
                            stmt.bindNull(40);
                        } else {
                            if (pickupCountry_.getIsoCode() == null) {
                                stmt.bindNull(39);
                            } else {
                                stmt.bindString(39, pickupCountry_.getIsoCode());
                            }
                            if (pickupCountry_.getCountryName() == null) {
                                stmt.bindNull(40);
                            } else {
                                stmt.bindString(40, pickupCountry_.getCountryName());
                            }
                        }
                    } else {
                        // A null address blanks placeholders 34 to 40, which covers its own five
                        // fields and its country's two. Information and coordinates are still
                        // bound from the location.
                        stmt.bindNull(34);
                        stmt.bindNull(35);
                        stmt.bindNull(36);
                        stmt.bindNull(37);
                        stmt.bindNull(38);
                        stmt.bindNull(39);
                        stmt.bindNull(40);
                    }
                    // Coordinates go through bindDouble with no null branch, so a present
                    // LatLngInfo stores two numbers. Only a missing LatLngInfo stores NULL in
                    // both.
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        stmt.bindDouble(41, latLngInfo.getLatitude());
                        stmt.bindDouble(42, latLngInfo.getLongitude());
                    } else {
                        stmt.bindNull(41);
                        stmt.bindNull(42);
                    }
                } else {
                    // With no location at all, the ten columns from information through longitude
                    // are NULL. This is the exact condition the readers test before returning a
                    // null StoreLocation.
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
                // A Price takes three columns: currency text, plus decimals and minorUnits as
                // longs. Because decimals and minorUnits are bound even when currency is null, a
                // stored Price never has all three columns NULL, so it reads back as a Price. For
                // example, Price(null, 2, 499) is stored as NULL, 2, 499 and read back with the
                // same three values.
                Price price = entity.getPrice();
                if (price != null) {
                    if (price.getCurrency() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, price.getCurrency());
                    }
                    stmt.bindLong(44, price.getDecimals());
                    stmt.bindLong(45, price.getMinorUnits());
                } else {
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                }
                // The price without taxes uses the excl_tax_ group at placeholders 46 to 48 and
                // follows the same three-column rule as the main price.
                Price priceExcludingTaxes = entity.getPriceExcludingTaxes();
                if (priceExcludingTaxes != null) {
                    if (priceExcludingTaxes.getCurrency() == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, priceExcludingTaxes.getCurrency());
                    }
                    stmt.bindLong(47, priceExcludingTaxes.getDecimals());
                    stmt.bindLong(48, priceExcludingTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // The price including taxes uses the incl_tax_ group at placeholders 49 to 51,
                // with the same rule.
                Price priceIncludingTaxes = entity.getPriceIncludingTaxes();
                if (priceIncludingTaxes != null) {
                    if (priceIncludingTaxes.getCurrency() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, priceIncludingTaxes.getCurrency());
                    }
                    stmt.bindLong(50, priceIncludingTaxes.getDecimals());
                    stmt.bindLong(51, priceIncludingTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                }
                // Total applied taxes use the total_tax_ group at placeholders 52 to 54. This is
                // the last price group before the redeem interval.
                Price totalAppliedTaxes = entity.getTotalAppliedTaxes();
                if (totalAppliedTaxes != null) {
                    if (totalAppliedTaxes.getCurrency() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, totalAppliedTaxes.getCurrency());
                    }
                    stmt.bindLong(53, totalAppliedTaxes.getDecimals());
                    stmt.bindLong(54, totalAppliedTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                }
                // The redeem interval reuses PickupInterval with the redeem_ prefix at
                // placeholders 55 and 56. The readers rebuild it only when at least one of those
                // two columns is non-NULL.
                PickupInterval redeemInterval = entity.getRedeemInterval();
                if (redeemInterval != null) {
                    if (redeemInterval.getIntervalStart() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, redeemInterval.getIntervalStart());
                    }
                    if (redeemInterval.getIntervalEnd() == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, redeemInterval.getIntervalEnd());
                    }
                } else {
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                }
                // The store logo is the last group, so a null logo can bind 57 and 58 as NULL and
                // return at once, because no placeholder follows. If columns are ever added after
                // this group, they would not be bound on this path.
                Picture storeLogo = entity.getStoreLogo();
                if (storeLogo == null) {
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    return;
                }
                if (storeLogo.getCurrentUrl() == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, storeLogo.getCurrentUrl());
                }
                if (storeLogo.getPictureId() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, storeLogo.getPictureId());
                }
            }
        };
        // Delete adapter with one placeholder: the receiptId taken from the Order.
        this.__deletionAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `orders` WHERE `receiptId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order entity) {
                // A null id binds NULL, and receiptId = NULL is never true in SQL, so nothing is
                // deleted for an Order without an id.
                if (entity.getOrderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getOrderId());
                }
            }
        };
        // Update adapter. updateOrder calls its handle method.
        this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                // SET lists the same 58 columns in the same order as the insert, so placeholders 1
                // to 58 line up with the insert binder, and WHERE adds placeholder 59. With OR
                // ABORT, a constraint violation stops this statement with an error instead of
                // replacing rows. A receiptId that matches no row changes nothing and raises
                // nothing.
                return "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ? WHERE `receiptId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order entity) {
                // Binds the same 58 values as the insert binder, then the key at 59. The two
                // binders must stay identical up to 58, or updates would write values into the
                // wrong columns.
                PickupCountry pickupCountry_;
                if (entity.getCancelUntil() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getCancelUntil());
                }
                if (entity.getConfirmationEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getConfirmationEmail());
                }
                if (entity.getFoodHandlingInstruction() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getFoodHandlingInstruction());
                }
                if (entity.getBuffetHandlingInstruction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getBuffetHandlingInstruction());
                }
                stmt.bindLong(5, entity.getCanUserSupplyPackaging() ? 1L : 0L);
                String packagingOption = OrderDaoImpl.this.typeConverters.packagingOptionToString(entity.getPackagingOption());
                if (packagingOption == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, packagingOption);
                }
                stmt.bindLong(7, entity.isRated() ? 1L : 0L);
                if (entity.getItemCollectionInfo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getItemCollectionInfo());
                }
                if (entity.getItemId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getItemId());
                }
                if (entity.getItemName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getItemName());
                }
                stmt.bindString(11, OrderDaoImpl.this.typeConverters.salesTaxesToString(entity.getSalesTaxes()));
                if (entity.getQuantity() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, entity.getQuantity().intValue());
                }
                if (entity.getOverallRating() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, entity.getOverallRating().intValue());
                }
                // Placeholder 14 sets receiptId to the same getOrderId value used in the WHERE
                // clause at 59. An update therefore rewrites every other column but leaves the key
                // as it was.
                if (entity.getOrderId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getOrderId());
                }
                String stateToString = OrderDaoImpl.this.typeConverters.stateToString(entity.getState());
                if (stateToString == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, stateToString);
                }
                if (entity.getStoreBranch() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getStoreBranch());
                }
                if (entity.getStoreId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getStoreId());
                }
                if (entity.getStoreName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getStoreName());
                }
                if (entity.getTimeOfPurchase() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getTimeOfPurchase());
                }
                Integer num = null;
                Boolean valueOf = entity.getWouldBuyAgain() == null ? null : Boolean.valueOf(entity.getWouldBuyAgain().booleanValue());
                if (valueOf == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, valueOf.booleanValue() ? 1L : 0L);
                }
                stmt.bindLong(21, entity.isBuffet() ? 1L : 0L);
                stmt.bindLong(22, entity.getCanShowBestBeforeExplainer() ? 1L : 0L);
                stmt.bindLong(23, entity.getShowSalesTaxes() ? 1L : 0L);
                if (entity.getNeedsSync() != null) {
                    num = Integer.valueOf(entity.getNeedsSync().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, num.intValue());
                }
                stmt.bindLong(25, entity.getHasCollectionTimeChanged() ? 1L : 0L);
                stmt.bindLong(26, entity.getHasCollectionStateChanged() ? 1L : 0L);
                Picture itemCoverImage = entity.getItemCoverImage();
                if (itemCoverImage != null) {
                    if (itemCoverImage.getCurrentUrl() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, itemCoverImage.getCurrentUrl());
                    }
                    if (itemCoverImage.getPictureId() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, itemCoverImage.getPictureId());
                    }
                } else {
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                Picture itemLogo = entity.getItemLogo();
                if (itemLogo != null) {
                    if (itemLogo.getCurrentUrl() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, itemLogo.getCurrentUrl());
                    }
                    if (itemLogo.getPictureId() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, itemLogo.getPictureId());
                    }
                } else {
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                }
                PickupInterval pickupInterval = entity.getPickupInterval();
                if (pickupInterval != null) {
                    if (pickupInterval.getIntervalStart() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, pickupInterval.getIntervalStart());
                    }
                    if (pickupInterval.getIntervalEnd() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, pickupInterval.getIntervalEnd());
                    }
                } else {
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                StoreLocation pickupLocation = entity.getPickupLocation();
                if (pickupLocation != null) {
                    if (pickupLocation.getInformation() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, pickupLocation.getInformation());
                    }
                    Address address = pickupLocation.getAddress();
                    if (address != null) {
                        if (address.getStreetAddress() == null) {
                            stmt.bindNull(34);
                        } else {
                            stmt.bindString(34, address.getStreetAddress());
                        }
                        if (address.getCity() == null) {
                            stmt.bindNull(35);
                        } else {
                            stmt.bindString(35, address.getCity());
                        }
                        if (address.getCounty() == null) {
                            stmt.bindNull(36);
                        } else {
                            stmt.bindString(36, address.getCounty());
                        }
                        if (address.getPostalCode() == null) {
                            stmt.bindNull(37);
                        } else {
                            stmt.bindString(37, address.getPostalCode());
                        }
                        if (address.getStateOrProvince() == null) {
                            stmt.bindNull(38);
                        } else {
                            stmt.bindString(38, address.getStateOrProvince());
                        }
                        if ((pickupCountry_ = address.getPickupCountry_()) == null) {
                            stmt.bindNull(39);
                            stmt.bindNull(40);
                        } else {
                            if (pickupCountry_.getIsoCode() == null) {
                                stmt.bindNull(39);
                            } else {
                                stmt.bindString(39, pickupCountry_.getIsoCode());
                            }
                            if (pickupCountry_.getCountryName() == null) {
                                stmt.bindNull(40);
                            } else {
                                stmt.bindString(40, pickupCountry_.getCountryName());
                            }
                        }
                    } else {
                        stmt.bindNull(34);
                        stmt.bindNull(35);
                        stmt.bindNull(36);
                        stmt.bindNull(37);
                        stmt.bindNull(38);
                        stmt.bindNull(39);
                        stmt.bindNull(40);
                    }
                    LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
                    if (latLngInfo != null) {
                        stmt.bindDouble(41, latLngInfo.getLatitude());
                        stmt.bindDouble(42, latLngInfo.getLongitude());
                    } else {
                        stmt.bindNull(41);
                        stmt.bindNull(42);
                    }
                } else {
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
                Price price = entity.getPrice();
                if (price != null) {
                    if (price.getCurrency() == null) {
                        stmt.bindNull(43);
                    } else {
                        stmt.bindString(43, price.getCurrency());
                    }
                    stmt.bindLong(44, price.getDecimals());
                    stmt.bindLong(45, price.getMinorUnits());
                } else {
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                }
                Price priceExcludingTaxes = entity.getPriceExcludingTaxes();
                if (priceExcludingTaxes != null) {
                    if (priceExcludingTaxes.getCurrency() == null) {
                        stmt.bindNull(46);
                    } else {
                        stmt.bindString(46, priceExcludingTaxes.getCurrency());
                    }
                    stmt.bindLong(47, priceExcludingTaxes.getDecimals());
                    stmt.bindLong(48, priceExcludingTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                Price priceIncludingTaxes = entity.getPriceIncludingTaxes();
                if (priceIncludingTaxes != null) {
                    if (priceIncludingTaxes.getCurrency() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, priceIncludingTaxes.getCurrency());
                    }
                    stmt.bindLong(50, priceIncludingTaxes.getDecimals());
                    stmt.bindLong(51, priceIncludingTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                }
                Price totalAppliedTaxes = entity.getTotalAppliedTaxes();
                if (totalAppliedTaxes != null) {
                    if (totalAppliedTaxes.getCurrency() == null) {
                        stmt.bindNull(52);
                    } else {
                        stmt.bindString(52, totalAppliedTaxes.getCurrency());
                    }
                    stmt.bindLong(53, totalAppliedTaxes.getDecimals());
                    stmt.bindLong(54, totalAppliedTaxes.getMinorUnits());
                } else {
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                }
                PickupInterval redeemInterval = entity.getRedeemInterval();
                if (redeemInterval != null) {
                    if (redeemInterval.getIntervalStart() == null) {
                        stmt.bindNull(55);
                    } else {
                        stmt.bindString(55, redeemInterval.getIntervalStart());
                    }
                    if (redeemInterval.getIntervalEnd() == null) {
                        stmt.bindNull(56);
                    } else {
                        stmt.bindString(56, redeemInterval.getIntervalEnd());
                    }
                } else {
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                }
                // Unlike the insert binder, a null store logo does not return early here, because
                // placeholder 59 still has to be bound after this group.
                Picture storeLogo = entity.getStoreLogo();
                if (storeLogo != null) {
                    if (storeLogo.getCurrentUrl() == null) {
                        stmt.bindNull(57);
                    } else {
                        stmt.bindString(57, storeLogo.getCurrentUrl());
                    }
                    if (storeLogo.getPictureId() == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, storeLogo.getPictureId());
                    }
                } else {
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                }
                // The key for the WHERE clause. A null id binds NULL and matches no row, so the
                // update has no effect.
                if (entity.getOrderId() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, entity.getOrderId());
                }
            }
        };
        // Two placeholders: the state text first, then the receiptId. updateStateCount binds them
        // in that order.
        this.updateStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE orders SET state = ? WHERE receiptId = ?";
            }
        };
        this.updateNeedsSyncStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This changes only needsSync; updateNeedSync executes it.
                return "UPDATE orders SET needsSync = ? WHERE receiptId = ?";
            }
        };
        // Deletes on the same receiptId condition as the delete adapter, but takes a plain id
        // instead of an Order.
        this.deleteByReceiptIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE receiptId = ?";
            }
        };
        // No WHERE clause, so clearAll empties the whole table in one statement.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders";
            }
        };
    }

    @Override
    public Object getOrder(final String receiptId, Continuation<? super Order> $completion) {
        // The 1 is the number of placeholders and matches the single ? in the SQL. A query with
        // more placeholders would need a larger count here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE receiptId = ?", 1);
        if (receiptId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, receiptId);
        }
        return ce.d0_2.a(this.__db, false, new Callable<Order>() {
            @Override
            public Order call() throws Exception {
                // Runs the bound query against the database. The cursor is closed in the finally
                // block below, whether decoding the row succeeds or throws.
                Cursor _cursor = DBUtil.query(OrderDaoImpl.this.__db, _statement, false, null);
                Order _result;
                try {
                    // Each column name is passed to qf.d_2.l once, before any row is read. The int
                    // it returns is the column position used by the getString, getInt, getDouble
                    // and isNull calls below.
                    int _cursorIndexOfCancelUntil = qf.d_2.l(_cursor, "cancelUntil");
                    int _cursorIndexOfConfirmationEmail = qf.d_2.l(_cursor, "confirmationEmail");
                    int _cursorIndexOfFoodHandlingInstruction = qf.d_2.l(_cursor, "foodHandlingInstruction");
                    int _cursorIndexOfBuffetHandlingInstruction = qf.d_2.l(_cursor, "buffetHandlingInstruction");
                    int _cursorIndexOfCanUserSupplyPackaging = qf.d_2.l(_cursor, "canUserSupplyPackaging");
                    int _cursorIndexOfPackagingOption = qf.d_2.l(_cursor, "packagingOption");
                    int _cursorIndexOfIsRated = qf.d_2.l(_cursor, "isRated");
                    int _cursorIndexOfItemCollectionInfo = qf.d_2.l(_cursor, "itemCollectionInfo");
                    int _cursorIndexOfItemId = qf.d_2.l(_cursor, "itemId");
                    int _cursorIndexOfItemName = qf.d_2.l(_cursor, "itemName");
                    int _cursorIndexOfSalesTaxes = qf.d_2.l(_cursor, "salesTaxes");
                    int _cursorIndexOfQuantity = qf.d_2.l(_cursor, "quantity");
                    int _cursorIndexOfOverallRating = qf.d_2.l(_cursor, "overallRating");
                    int _cursorIndexOfReceiptId = qf.d_2.l(_cursor, "receiptId");
                    int _cursorIndexOfState = qf.d_2.l(_cursor, "state");
                    int _cursorIndexOfStoreBranch = qf.d_2.l(_cursor, "storeBranch");
                    int _cursorIndexOfStoreId = qf.d_2.l(_cursor, "storeId");
                    int _cursorIndexOfStoreName = qf.d_2.l(_cursor, "storeName");
                    int _cursorIndexOfTimeOfPurchase = qf.d_2.l(_cursor, "timeOfPurchase");
                    int _cursorIndexOfWouldBuyAgain = qf.d_2.l(_cursor, "wouldBuyAgain");
                    int _cursorIndexOfIsBuffet = qf.d_2.l(_cursor, "isBuffet");
                    int _cursorIndexOfCanShowBestBeforeExplainer = qf.d_2.l(_cursor, "canShowBestBeforeExplainer");
                    int _cursorIndexOfShowSalesTaxes = qf.d_2.l(_cursor, "showSalesTaxes");
                    int _cursorIndexOfNeedsSync = qf.d_2.l(_cursor, "needsSync");
                    int _cursorIndexOfHasCollectionTimeChanged = qf.d_2.l(_cursor, "hasCollectionTimeChanged");
                    int _cursorIndexOfHasCollectionStateChanged = qf.d_2.l(_cursor, "hasCollectionStateChanged");
                    int _cursorIndexOfCurrentUrl = qf.d_2.l(_cursor, "cover_currentUrl");
                    int _cursorIndexOfPictureId = qf.d_2.l(_cursor, "cover_pictureId");
                    int _cursorIndexOfCurrentUrl2 = qf.d_2.l(_cursor, "logo_currentUrl");
                    int _cursorIndexOfPictureId2 = qf.d_2.l(_cursor, "logo_pictureId");
                    int _cursorIndexOfIntervalStart = qf.d_2.l(_cursor, "pickup_intervalStart");
                    int _cursorIndexOfIntervalEnd = qf.d_2.l(_cursor, "pickup_intervalEnd");
                    int _cursorIndexOfInformation = qf.d_2.l(_cursor, "information");
                    int _cursorIndexOfStreetAddress = qf.d_2.l(_cursor, "streetAddress");
                    int _cursorIndexOfCity = qf.d_2.l(_cursor, "city");
                    int _cursorIndexOfCounty = qf.d_2.l(_cursor, "county");
                    int _cursorIndexOfPostalCode = qf.d_2.l(_cursor, "postalCode");
                    int _cursorIndexOfStateOrProvince = qf.d_2.l(_cursor, "stateOrProvince");
                    int _cursorIndexOfIsoCode = qf.d_2.l(_cursor, "isoCode");
                    int _cursorIndexOfCountryName = qf.d_2.l(_cursor, "countryName");
                    int _cursorIndexOfLatitude = qf.d_2.l(_cursor, "latitude");
                    int _cursorIndexOfLongitude = qf.d_2.l(_cursor, "longitude");
                    int _cursorIndexOfCurrency = qf.d_2.l(_cursor, "currency");
                    int _cursorIndexOfDecimals = qf.d_2.l(_cursor, "decimals");
                    int _cursorIndexOfMinorUnits = qf.d_2.l(_cursor, "minorUnits");
                    int _cursorIndexOfCurrency2 = qf.d_2.l(_cursor, "excl_tax_currency");
                    int _cursorIndexOfDecimals2 = qf.d_2.l(_cursor, "excl_tax_decimals");
                    int _cursorIndexOfMinorUnits2 = qf.d_2.l(_cursor, "excl_tax_minorUnits");
                    int _cursorIndexOfCurrency3 = qf.d_2.l(_cursor, "incl_tax_currency");
                    int _cursorIndexOfDecimals3 = qf.d_2.l(_cursor, "incl_tax_decimals");
                    int _cursorIndexOfMinorUnits3 = qf.d_2.l(_cursor, "incl_tax_minorUnits");
                    int _cursorIndexOfCurrency4 = qf.d_2.l(_cursor, "total_tax_currency");
                    int _cursorIndexOfDecimals4 = qf.d_2.l(_cursor, "total_tax_decimals");
                    int _cursorIndexOfMinorUnits4 = qf.d_2.l(_cursor, "total_tax_minorUnits");
                    int _cursorIndexOfIntervalStart2 = qf.d_2.l(_cursor, "redeem_intervalStart");
                    int _cursorIndexOfIntervalEnd2 = qf.d_2.l(_cursor, "redeem_intervalEnd");
                    int _cursorIndexOfCurrentUrl3 = qf.d_2.l(_cursor, "store_logo_currentUrl");
                    int _cursorIndexOfPictureId3 = qf.d_2.l(_cursor, "store_logo_pictureId");
                    // Only the first row is used. If several rows shared the receiptId, the rest
                    // are ignored, and an empty result leaves _result null.
                    if (_cursor.moveToFirst()) {
                        String _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                        String _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                        String _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                        String _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                        // A boolean comes back as getInt compared with 0, so any non-zero value
                        // reads as true and the 1 written by the binders becomes true.
                        boolean _tmpCanUserSupplyPackaging = _cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0;
                        PackagingOptions _tmpPackagingOption = OrderDaoImpl.this.typeConverters.packagingOptionFromString(_cursor.getString(_cursorIndexOfPackagingOption));
                        boolean _tmpIsRated = _cursor.getInt(_cursorIndexOfIsRated) != 0;
                        String _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        String _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        ArrayList _tmpSalesTaxes = OrderDaoImpl.this.typeConverters.salesTaxesFromString(_cursor.getString(_cursorIndexOfSalesTaxes));
                        // isNull is checked before getInt so a NULL quantity stays null instead of
                        // becoming a number.
                        Integer _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQuantity));
                        Integer _tmpOverallRating = _cursor.isNull(_cursorIndexOfOverallRating) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfOverallRating));
                        // The receiptId column feeds the Order's id argument, matching getOrderId
                        // on the write side.
                        String _tmpOrderId = _cursor.getString(_cursorIndexOfReceiptId);
                        OrderState _tmpState = OrderDaoImpl.this.typeConverters.stateFromString(_cursor.getString(_cursorIndexOfState));
                        String _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                        String _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        String _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        String _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                        // A nullable boolean takes two steps: the Integer is null for a NULL
                        // column, otherwise it is compared with 0. For example, stored 0 gives
                        // Boolean.FALSE, stored NULL gives null and stored 1 gives TRUE.
                        Integer _tmp = _cursor.isNull(_cursorIndexOfWouldBuyAgain) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWouldBuyAgain));
                        Boolean _tmpWouldBuyAgain = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        boolean _tmpIsBuffet = _cursor.getInt(_cursorIndexOfIsBuffet) != 0;
                        boolean _tmpCanShowBestBeforeExplainer = _cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0;
                        boolean _tmpShowSalesTaxes = _cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0;
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfNeedsSync) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNeedsSync));
                        Boolean _tmpNeedsSync = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        boolean _tmpHasCollectionTimeChanged = _cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0;
                        boolean _tmpHasCollectionStateChanged = _cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0;
                        // A Picture is built when at least one of its two columns is non-NULL, and
                        // both NULL gives null. For example, cover_currentUrl set with
                        // cover_pictureId NULL yields a Picture with a null id.
                        Picture _tmpItemCoverImage = (_cursor.isNull(_cursorIndexOfCurrentUrl) && _cursor.isNull(_cursorIndexOfPictureId)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl), _cursor.getString(_cursorIndexOfPictureId));
                        Picture _tmpItemLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl2) && _cursor.isNull(_cursorIndexOfPictureId2)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl2), _cursor.getString(_cursorIndexOfPictureId2));
                        PickupInterval _tmpPickupInterval = (_cursor.isNull(_cursorIndexOfIntervalStart) && _cursor.isNull(_cursorIndexOfIntervalEnd)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart), _cursor.getString(_cursorIndexOfIntervalEnd));
                        StoreLocation _tmpPickupLocation;
                        // The location is null only when all ten of its columns are NULL. If any
                        // one is set, for example only latitude and longitude, a StoreLocation is
                        // built and its address and coordinates are decided separately below.
                        if (_cursor.isNull(_cursorIndexOfInformation) && _cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity)
                                && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)
                                && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpPickupLocation = null;
                        } else {
                            String _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                            Address _tmpAddress;
                            // The address test covers its five own columns and the two country
                            // columns, but not information or the coordinates. An address with
                            // only a country therefore still gives a non-null Address.
                            if (_cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty)
                                    && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                    && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                _tmpAddress = null;
                            } else {
                                String _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                                String _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                String _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                                String _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                                String _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                                PickupCountry _tmpPickupCountry;
                                // The country is rebuilt when isoCode or countryName is non-NULL.
                                if (_cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                    _tmpPickupCountry = null;
                                } else {
                                    _tmpPickupCountry = new PickupCountry(_cursor.getString(_cursorIndexOfIsoCode), _cursor.getString(_cursorIndexOfCountryName));
                                }
                                _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                            }
                            LatLngInfo _tmpLatLngInfo;
                            // Coordinates are rebuilt when either column is non-NULL, and both are
                            // then read with getDouble. The binders always write them as a pair.
                            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmpLatLngInfo = null;
                            } else {
                                _tmpLatLngInfo = new LatLngInfo(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            }
                            // The constructor takes address, information and coordinates in that
                            // order, which differs from the column order. This call follows
                            // StoreLocation's constructor, not the SQL.
                            _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                        }
                        // A Price is rebuilt when any of currency, decimals or minorUnits is
                        // non-NULL. The binders write decimals and minorUnits for every present
                        // Price, so every stored price comes back, including one with a null
                        // currency.
                        Price _tmpPrice = (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfMinorUnits)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency), _cursor.getInt(_cursorIndexOfDecimals), _cursor.getInt(_cursorIndexOfMinorUnits));
                        Price _tmpPriceExcludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency2) && _cursor.isNull(_cursorIndexOfDecimals2) && _cursor.isNull(_cursorIndexOfMinorUnits2)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency2), _cursor.getInt(_cursorIndexOfDecimals2), _cursor.getInt(_cursorIndexOfMinorUnits2));
                        Price _tmpPriceIncludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency3) && _cursor.isNull(_cursorIndexOfDecimals3) && _cursor.isNull(_cursorIndexOfMinorUnits3)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency3), _cursor.getInt(_cursorIndexOfDecimals3), _cursor.getInt(_cursorIndexOfMinorUnits3));
                        Price _tmpTotalAppliedTaxes = (_cursor.isNull(_cursorIndexOfCurrency4) && _cursor.isNull(_cursorIndexOfDecimals4) && _cursor.isNull(_cursorIndexOfMinorUnits4)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency4), _cursor.getInt(_cursorIndexOfDecimals4), _cursor.getInt(_cursorIndexOfMinorUnits4));
                        // The redeem interval is read from the redeem_ pair, with the same
                        // both-NULL rule as the pickup interval.
                        PickupInterval _tmpRedeemInterval = (_cursor.isNull(_cursorIndexOfIntervalStart2) && _cursor.isNull(_cursorIndexOfIntervalEnd2)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart2), _cursor.getString(_cursorIndexOfIntervalEnd2));
                        Picture _tmpStoreLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl3) && _cursor.isNull(_cursorIndexOfPictureId3)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl3), _cursor.getString(_cursorIndexOfPictureId3));
                        // Order's constructor takes its 36 arguments in its own order, which
                        // differs from the table's column order: nested objects such as the cover
                        // picture sit between item fields. A change to that constructor means
                        // reordering this call in all three readers.
                        _result = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpOrderId, _tmpRedeemInterval, _tmpState, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Closing the cursor and releasing the query in finally makes both happen even
                    // when decoding throws. release hands the RoomSQLiteQuery back to Room's pool,
                    // so it must not be used afterwards, which is why each call acquires a fresh
                    // one.
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction starts and released in
                // finally after it ends, so it is handed back even if the delete throws. Releasing
                // it lets the next caller reuse the same compiled statement.
                SupportSQLiteStatement _stmt = OrderDaoImpl.this.deleteAllStatement.acquire();
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // The deleted-row count is discarded here, unlike in updateStateCount, which
                    // returns it.
                    _stmt.executeUpdateDelete();
                    // Runs only if the delete did not throw. Without it, endTransaction rolls the
                    // work back.
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                    OrderDaoImpl.this.deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object createOrder(String receiptId, final OrderState orderState, boolean needsSync, Continuation<? super Order> continuation) {
        return OrderDao.DefaultImpls.createOrder(OrderDaoImpl.this, receiptId, orderState, needsSync, continuation);
    }

    @Override
    public Object insertOrder(final Order order, Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // Runs the adapter's INSERT OR REPLACE, with bind filling the 58 placeholders
                    // from the Order.
                    OrderDaoImpl.this.__insertionAdapterOfOrder.insert(order);
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOrder(final Order order, Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns how many rows changed, and that count is not used here. An id
                    // that matches no row leaves the table unchanged and still commits.
                    OrderDaoImpl.this.__updateAdapterOfOrder.handle(order);
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllOrders(Continuation<? super List<Order>> $completion) {
        // The filter compares against the literal text ACTIVE, so it only matches states that
        // stateToString wrote as exactly that text. timeOfPurchase is bound as text, so DESC
        // orders by string comparison: "9" would come before "10", and rows only sort by time if
        // their text sorts that way. The 0 is the placeholder count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC", 0);
        return ce.d0_2.a(this.__db, false, new Callable<List<Order>>() {
            @Override
            public List<Order> call() throws Exception {
                Cursor _cursor = DBUtil.query(OrderDaoImpl.this.__db, _statement, false, null);
                ArrayList<Order> _result;
                try {
                    int _cursorIndexOfCancelUntil = qf.d_2.l(_cursor, "cancelUntil");
                    int _cursorIndexOfConfirmationEmail = qf.d_2.l(_cursor, "confirmationEmail");
                    int _cursorIndexOfFoodHandlingInstruction = qf.d_2.l(_cursor, "foodHandlingInstruction");
                    int _cursorIndexOfBuffetHandlingInstruction = qf.d_2.l(_cursor, "buffetHandlingInstruction");
                    int _cursorIndexOfCanUserSupplyPackaging = qf.d_2.l(_cursor, "canUserSupplyPackaging");
                    int _cursorIndexOfPackagingOption = qf.d_2.l(_cursor, "packagingOption");
                    int _cursorIndexOfIsRated = qf.d_2.l(_cursor, "isRated");
                    int _cursorIndexOfItemCollectionInfo = qf.d_2.l(_cursor, "itemCollectionInfo");
                    int _cursorIndexOfItemId = qf.d_2.l(_cursor, "itemId");
                    int _cursorIndexOfItemName = qf.d_2.l(_cursor, "itemName");
                    int _cursorIndexOfSalesTaxes = qf.d_2.l(_cursor, "salesTaxes");
                    int _cursorIndexOfQuantity = qf.d_2.l(_cursor, "quantity");
                    int _cursorIndexOfOverallRating = qf.d_2.l(_cursor, "overallRating");
                    int _cursorIndexOfReceiptId = qf.d_2.l(_cursor, "receiptId");
                    int _cursorIndexOfState = qf.d_2.l(_cursor, "state");
                    int _cursorIndexOfStoreBranch = qf.d_2.l(_cursor, "storeBranch");
                    int _cursorIndexOfStoreId = qf.d_2.l(_cursor, "storeId");
                    int _cursorIndexOfStoreName = qf.d_2.l(_cursor, "storeName");
                    int _cursorIndexOfTimeOfPurchase = qf.d_2.l(_cursor, "timeOfPurchase");
                    int _cursorIndexOfWouldBuyAgain = qf.d_2.l(_cursor, "wouldBuyAgain");
                    int _cursorIndexOfIsBuffet = qf.d_2.l(_cursor, "isBuffet");
                    int _cursorIndexOfCanShowBestBeforeExplainer = qf.d_2.l(_cursor, "canShowBestBeforeExplainer");
                    int _cursorIndexOfShowSalesTaxes = qf.d_2.l(_cursor, "showSalesTaxes");
                    int _cursorIndexOfNeedsSync = qf.d_2.l(_cursor, "needsSync");
                    int _cursorIndexOfHasCollectionTimeChanged = qf.d_2.l(_cursor, "hasCollectionTimeChanged");
                    int _cursorIndexOfHasCollectionStateChanged = qf.d_2.l(_cursor, "hasCollectionStateChanged");
                    int _cursorIndexOfCurrentUrl = qf.d_2.l(_cursor, "cover_currentUrl");
                    int _cursorIndexOfPictureId = qf.d_2.l(_cursor, "cover_pictureId");
                    int _cursorIndexOfCurrentUrl2 = qf.d_2.l(_cursor, "logo_currentUrl");
                    int _cursorIndexOfPictureId2 = qf.d_2.l(_cursor, "logo_pictureId");
                    int _cursorIndexOfIntervalStart = qf.d_2.l(_cursor, "pickup_intervalStart");
                    int _cursorIndexOfIntervalEnd = qf.d_2.l(_cursor, "pickup_intervalEnd");
                    int _cursorIndexOfInformation = qf.d_2.l(_cursor, "information");
                    int _cursorIndexOfStreetAddress = qf.d_2.l(_cursor, "streetAddress");
                    int _cursorIndexOfCity = qf.d_2.l(_cursor, "city");
                    int _cursorIndexOfCounty = qf.d_2.l(_cursor, "county");
                    int _cursorIndexOfPostalCode = qf.d_2.l(_cursor, "postalCode");
                    int _cursorIndexOfStateOrProvince = qf.d_2.l(_cursor, "stateOrProvince");
                    int _cursorIndexOfIsoCode = qf.d_2.l(_cursor, "isoCode");
                    int _cursorIndexOfCountryName = qf.d_2.l(_cursor, "countryName");
                    int _cursorIndexOfLatitude = qf.d_2.l(_cursor, "latitude");
                    int _cursorIndexOfLongitude = qf.d_2.l(_cursor, "longitude");
                    int _cursorIndexOfCurrency = qf.d_2.l(_cursor, "currency");
                    int _cursorIndexOfDecimals = qf.d_2.l(_cursor, "decimals");
                    int _cursorIndexOfMinorUnits = qf.d_2.l(_cursor, "minorUnits");
                    int _cursorIndexOfCurrency2 = qf.d_2.l(_cursor, "excl_tax_currency");
                    int _cursorIndexOfDecimals2 = qf.d_2.l(_cursor, "excl_tax_decimals");
                    int _cursorIndexOfMinorUnits2 = qf.d_2.l(_cursor, "excl_tax_minorUnits");
                    int _cursorIndexOfCurrency3 = qf.d_2.l(_cursor, "incl_tax_currency");
                    int _cursorIndexOfDecimals3 = qf.d_2.l(_cursor, "incl_tax_decimals");
                    int _cursorIndexOfMinorUnits3 = qf.d_2.l(_cursor, "incl_tax_minorUnits");
                    int _cursorIndexOfCurrency4 = qf.d_2.l(_cursor, "total_tax_currency");
                    int _cursorIndexOfDecimals4 = qf.d_2.l(_cursor, "total_tax_decimals");
                    int _cursorIndexOfMinorUnits4 = qf.d_2.l(_cursor, "total_tax_minorUnits");
                    int _cursorIndexOfIntervalStart2 = qf.d_2.l(_cursor, "redeem_intervalStart");
                    int _cursorIndexOfIntervalEnd2 = qf.d_2.l(_cursor, "redeem_intervalEnd");
                    int _cursorIndexOfCurrentUrl3 = qf.d_2.l(_cursor, "store_logo_currentUrl");
                    int _cursorIndexOfPictureId3 = qf.d_2.l(_cursor, "store_logo_pictureId");
                    // The list is sized to the row count up front. With no rows it stays empty and
                    // is returned as it is.
                    _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once, in
                    // the ORDER BY order.
                    while (_cursor.moveToNext()) {
                        String _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                        String _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                        String _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                        String _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                        boolean _tmpCanUserSupplyPackaging = _cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0;
                        PackagingOptions _tmpPackagingOption = OrderDaoImpl.this.typeConverters.packagingOptionFromString(_cursor.getString(_cursorIndexOfPackagingOption));
                        boolean _tmpIsRated = _cursor.getInt(_cursorIndexOfIsRated) != 0;
                        String _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        String _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        ArrayList _tmpSalesTaxes = OrderDaoImpl.this.typeConverters.salesTaxesFromString(_cursor.getString(_cursorIndexOfSalesTaxes));
                        Integer _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQuantity));
                        Integer _tmpOverallRating = _cursor.isNull(_cursorIndexOfOverallRating) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfOverallRating));
                        String _tmpOrderId = _cursor.getString(_cursorIndexOfReceiptId);
                        OrderState _tmpState = OrderDaoImpl.this.typeConverters.stateFromString(_cursor.getString(_cursorIndexOfState));
                        String _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                        String _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        String _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        String _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfWouldBuyAgain) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWouldBuyAgain));
                        Boolean _tmpWouldBuyAgain = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        boolean _tmpIsBuffet = _cursor.getInt(_cursorIndexOfIsBuffet) != 0;
                        boolean _tmpCanShowBestBeforeExplainer = _cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0;
                        boolean _tmpShowSalesTaxes = _cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0;
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfNeedsSync) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNeedsSync));
                        Boolean _tmpNeedsSync = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        boolean _tmpHasCollectionTimeChanged = _cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0;
                        boolean _tmpHasCollectionStateChanged = _cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0;
                        Picture _tmpItemCoverImage = (_cursor.isNull(_cursorIndexOfCurrentUrl) && _cursor.isNull(_cursorIndexOfPictureId)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl), _cursor.getString(_cursorIndexOfPictureId));
                        Picture _tmpItemLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl2) && _cursor.isNull(_cursorIndexOfPictureId2)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl2), _cursor.getString(_cursorIndexOfPictureId2));
                        PickupInterval _tmpPickupInterval = (_cursor.isNull(_cursorIndexOfIntervalStart) && _cursor.isNull(_cursorIndexOfIntervalEnd)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart), _cursor.getString(_cursorIndexOfIntervalEnd));
                        StoreLocation _tmpPickupLocation;
                        if (_cursor.isNull(_cursorIndexOfInformation) && _cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity)
                                && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)
                                && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpPickupLocation = null;
                        } else {
                            String _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                            Address _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty)
                                    && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                    && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                _tmpAddress = null;
                            } else {
                                String _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                                String _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                String _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                                String _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                                String _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                                PickupCountry _tmpPickupCountry;
                                if (_cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                    _tmpPickupCountry = null;
                                } else {
                                    _tmpPickupCountry = new PickupCountry(_cursor.getString(_cursorIndexOfIsoCode), _cursor.getString(_cursorIndexOfCountryName));
                                }
                                _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                            }
                            LatLngInfo _tmpLatLngInfo;
                            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmpLatLngInfo = null;
                            } else {
                                _tmpLatLngInfo = new LatLngInfo(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            }
                            _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                        }
                        Price _tmpPrice = (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfMinorUnits)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency), _cursor.getInt(_cursorIndexOfDecimals), _cursor.getInt(_cursorIndexOfMinorUnits));
                        Price _tmpPriceExcludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency2) && _cursor.isNull(_cursorIndexOfDecimals2) && _cursor.isNull(_cursorIndexOfMinorUnits2)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency2), _cursor.getInt(_cursorIndexOfDecimals2), _cursor.getInt(_cursorIndexOfMinorUnits2));
                        Price _tmpPriceIncludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency3) && _cursor.isNull(_cursorIndexOfDecimals3) && _cursor.isNull(_cursorIndexOfMinorUnits3)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency3), _cursor.getInt(_cursorIndexOfDecimals3), _cursor.getInt(_cursorIndexOfMinorUnits3));
                        Price _tmpTotalAppliedTaxes = (_cursor.isNull(_cursorIndexOfCurrency4) && _cursor.isNull(_cursorIndexOfDecimals4) && _cursor.isNull(_cursorIndexOfMinorUnits4)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency4), _cursor.getInt(_cursorIndexOfDecimals4), _cursor.getInt(_cursorIndexOfMinorUnits4));
                        PickupInterval _tmpRedeemInterval = (_cursor.isNull(_cursorIndexOfIntervalStart2) && _cursor.isNull(_cursorIndexOfIntervalEnd2)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart2), _cursor.getString(_cursorIndexOfIntervalEnd2));
                        Picture _tmpStoreLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl3) && _cursor.isNull(_cursorIndexOfPictureId3)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl3), _cursor.getString(_cursorIndexOfPictureId3));
                        // Each row yields a new Order with its own nested objects, so entries in
                        // the list share no Picture, Price or location instances.
                        Order _item = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpOrderId, _tmpRedeemInterval, _tmpState, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object updateState(final String receiptId, final OrderState orderState, final boolean needsSync, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.__db, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                // invoke receives the transaction block's continuation as obj and passes it on as
                // the Continuation argument.
                return OrderDao.DefaultImpls.updateState(OrderDaoImpl.this, receiptId, orderState, needsSync, (Continuation) obj);
            }
        }, continuation);
    }

    @Override
    public Object getOrders(Continuation<? super List<Order>> $completion) {
        // With no WHERE clause, rows in any state, including a NULL state, are returned. SQLite
        // sorts NULL below any text, so with DESC a row with a NULL timeOfPurchase comes last.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0);
        return ce.d0_2.a(this.__db, false, new Callable<List<Order>>() {
            @Override
            public List<Order> call() throws Exception {
                Cursor _cursor = DBUtil.query(OrderDaoImpl.this.__db, _statement, false, null);
                ArrayList<Order> _result;
                try {
                    int _cursorIndexOfCancelUntil = qf.d_2.l(_cursor, "cancelUntil");
                    int _cursorIndexOfConfirmationEmail = qf.d_2.l(_cursor, "confirmationEmail");
                    int _cursorIndexOfFoodHandlingInstruction = qf.d_2.l(_cursor, "foodHandlingInstruction");
                    int _cursorIndexOfBuffetHandlingInstruction = qf.d_2.l(_cursor, "buffetHandlingInstruction");
                    int _cursorIndexOfCanUserSupplyPackaging = qf.d_2.l(_cursor, "canUserSupplyPackaging");
                    int _cursorIndexOfPackagingOption = qf.d_2.l(_cursor, "packagingOption");
                    int _cursorIndexOfIsRated = qf.d_2.l(_cursor, "isRated");
                    int _cursorIndexOfItemCollectionInfo = qf.d_2.l(_cursor, "itemCollectionInfo");
                    int _cursorIndexOfItemId = qf.d_2.l(_cursor, "itemId");
                    int _cursorIndexOfItemName = qf.d_2.l(_cursor, "itemName");
                    int _cursorIndexOfSalesTaxes = qf.d_2.l(_cursor, "salesTaxes");
                    int _cursorIndexOfQuantity = qf.d_2.l(_cursor, "quantity");
                    int _cursorIndexOfOverallRating = qf.d_2.l(_cursor, "overallRating");
                    int _cursorIndexOfReceiptId = qf.d_2.l(_cursor, "receiptId");
                    int _cursorIndexOfState = qf.d_2.l(_cursor, "state");
                    int _cursorIndexOfStoreBranch = qf.d_2.l(_cursor, "storeBranch");
                    int _cursorIndexOfStoreId = qf.d_2.l(_cursor, "storeId");
                    int _cursorIndexOfStoreName = qf.d_2.l(_cursor, "storeName");
                    int _cursorIndexOfTimeOfPurchase = qf.d_2.l(_cursor, "timeOfPurchase");
                    int _cursorIndexOfWouldBuyAgain = qf.d_2.l(_cursor, "wouldBuyAgain");
                    int _cursorIndexOfIsBuffet = qf.d_2.l(_cursor, "isBuffet");
                    int _cursorIndexOfCanShowBestBeforeExplainer = qf.d_2.l(_cursor, "canShowBestBeforeExplainer");
                    int _cursorIndexOfShowSalesTaxes = qf.d_2.l(_cursor, "showSalesTaxes");
                    int _cursorIndexOfNeedsSync = qf.d_2.l(_cursor, "needsSync");
                    int _cursorIndexOfHasCollectionTimeChanged = qf.d_2.l(_cursor, "hasCollectionTimeChanged");
                    int _cursorIndexOfHasCollectionStateChanged = qf.d_2.l(_cursor, "hasCollectionStateChanged");
                    int _cursorIndexOfCurrentUrl = qf.d_2.l(_cursor, "cover_currentUrl");
                    int _cursorIndexOfPictureId = qf.d_2.l(_cursor, "cover_pictureId");
                    int _cursorIndexOfCurrentUrl2 = qf.d_2.l(_cursor, "logo_currentUrl");
                    int _cursorIndexOfPictureId2 = qf.d_2.l(_cursor, "logo_pictureId");
                    int _cursorIndexOfIntervalStart = qf.d_2.l(_cursor, "pickup_intervalStart");
                    int _cursorIndexOfIntervalEnd = qf.d_2.l(_cursor, "pickup_intervalEnd");
                    int _cursorIndexOfInformation = qf.d_2.l(_cursor, "information");
                    int _cursorIndexOfStreetAddress = qf.d_2.l(_cursor, "streetAddress");
                    int _cursorIndexOfCity = qf.d_2.l(_cursor, "city");
                    int _cursorIndexOfCounty = qf.d_2.l(_cursor, "county");
                    int _cursorIndexOfPostalCode = qf.d_2.l(_cursor, "postalCode");
                    int _cursorIndexOfStateOrProvince = qf.d_2.l(_cursor, "stateOrProvince");
                    int _cursorIndexOfIsoCode = qf.d_2.l(_cursor, "isoCode");
                    int _cursorIndexOfCountryName = qf.d_2.l(_cursor, "countryName");
                    int _cursorIndexOfLatitude = qf.d_2.l(_cursor, "latitude");
                    int _cursorIndexOfLongitude = qf.d_2.l(_cursor, "longitude");
                    int _cursorIndexOfCurrency = qf.d_2.l(_cursor, "currency");
                    int _cursorIndexOfDecimals = qf.d_2.l(_cursor, "decimals");
                    int _cursorIndexOfMinorUnits = qf.d_2.l(_cursor, "minorUnits");
                    int _cursorIndexOfCurrency2 = qf.d_2.l(_cursor, "excl_tax_currency");
                    int _cursorIndexOfDecimals2 = qf.d_2.l(_cursor, "excl_tax_decimals");
                    int _cursorIndexOfMinorUnits2 = qf.d_2.l(_cursor, "excl_tax_minorUnits");
                    int _cursorIndexOfCurrency3 = qf.d_2.l(_cursor, "incl_tax_currency");
                    int _cursorIndexOfDecimals3 = qf.d_2.l(_cursor, "incl_tax_decimals");
                    int _cursorIndexOfMinorUnits3 = qf.d_2.l(_cursor, "incl_tax_minorUnits");
                    int _cursorIndexOfCurrency4 = qf.d_2.l(_cursor, "total_tax_currency");
                    int _cursorIndexOfDecimals4 = qf.d_2.l(_cursor, "total_tax_decimals");
                    int _cursorIndexOfMinorUnits4 = qf.d_2.l(_cursor, "total_tax_minorUnits");
                    int _cursorIndexOfIntervalStart2 = qf.d_2.l(_cursor, "redeem_intervalStart");
                    int _cursorIndexOfIntervalEnd2 = qf.d_2.l(_cursor, "redeem_intervalEnd");
                    int _cursorIndexOfCurrentUrl3 = qf.d_2.l(_cursor, "store_logo_currentUrl");
                    int _cursorIndexOfPictureId3 = qf.d_2.l(_cursor, "store_logo_pictureId");
                    // An empty table gives an empty list, not null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpCancelUntil = _cursor.getString(_cursorIndexOfCancelUntil);
                        String _tmpConfirmationEmail = _cursor.getString(_cursorIndexOfConfirmationEmail);
                        String _tmpFoodHandlingInstruction = _cursor.getString(_cursorIndexOfFoodHandlingInstruction);
                        String _tmpBuffetHandlingInstruction = _cursor.getString(_cursorIndexOfBuffetHandlingInstruction);
                        boolean _tmpCanUserSupplyPackaging = _cursor.getInt(_cursorIndexOfCanUserSupplyPackaging) != 0;
                        PackagingOptions _tmpPackagingOption = OrderDaoImpl.this.typeConverters.packagingOptionFromString(_cursor.getString(_cursorIndexOfPackagingOption));
                        boolean _tmpIsRated = _cursor.getInt(_cursorIndexOfIsRated) != 0;
                        String _tmpItemCollectionInfo = _cursor.getString(_cursorIndexOfItemCollectionInfo);
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        String _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        ArrayList _tmpSalesTaxes = OrderDaoImpl.this.typeConverters.salesTaxesFromString(_cursor.getString(_cursorIndexOfSalesTaxes));
                        Integer _tmpQuantity = _cursor.isNull(_cursorIndexOfQuantity) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfQuantity));
                        Integer _tmpOverallRating = _cursor.isNull(_cursorIndexOfOverallRating) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfOverallRating));
                        String _tmpOrderId = _cursor.getString(_cursorIndexOfReceiptId);
                        OrderState _tmpState = OrderDaoImpl.this.typeConverters.stateFromString(_cursor.getString(_cursorIndexOfState));
                        String _tmpStoreBranch = _cursor.getString(_cursorIndexOfStoreBranch);
                        String _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        String _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
                        String _tmpTimeOfPurchase = _cursor.getString(_cursorIndexOfTimeOfPurchase);
                        Integer _tmp = _cursor.isNull(_cursorIndexOfWouldBuyAgain) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWouldBuyAgain));
                        Boolean _tmpWouldBuyAgain = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        boolean _tmpIsBuffet = _cursor.getInt(_cursorIndexOfIsBuffet) != 0;
                        boolean _tmpCanShowBestBeforeExplainer = _cursor.getInt(_cursorIndexOfCanShowBestBeforeExplainer) != 0;
                        boolean _tmpShowSalesTaxes = _cursor.getInt(_cursorIndexOfShowSalesTaxes) != 0;
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfNeedsSync) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNeedsSync));
                        Boolean _tmpNeedsSync = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                        boolean _tmpHasCollectionTimeChanged = _cursor.getInt(_cursorIndexOfHasCollectionTimeChanged) != 0;
                        boolean _tmpHasCollectionStateChanged = _cursor.getInt(_cursorIndexOfHasCollectionStateChanged) != 0;
                        Picture _tmpItemCoverImage = (_cursor.isNull(_cursorIndexOfCurrentUrl) && _cursor.isNull(_cursorIndexOfPictureId)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl), _cursor.getString(_cursorIndexOfPictureId));
                        Picture _tmpItemLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl2) && _cursor.isNull(_cursorIndexOfPictureId2)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl2), _cursor.getString(_cursorIndexOfPictureId2));
                        PickupInterval _tmpPickupInterval = (_cursor.isNull(_cursorIndexOfIntervalStart) && _cursor.isNull(_cursorIndexOfIntervalEnd)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart), _cursor.getString(_cursorIndexOfIntervalEnd));
                        StoreLocation _tmpPickupLocation;
                        if (_cursor.isNull(_cursorIndexOfInformation) && _cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity)
                                && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)
                                && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpPickupLocation = null;
                        } else {
                            String _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
                            Address _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfStreetAddress) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty)
                                    && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfStateOrProvince)
                                    && _cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                _tmpAddress = null;
                            } else {
                                String _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                                String _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                String _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
                                String _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
                                String _tmpStateOrProvince = _cursor.getString(_cursorIndexOfStateOrProvince);
                                PickupCountry _tmpPickupCountry;
                                if (_cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfCountryName)) {
                                    _tmpPickupCountry = null;
                                } else {
                                    _tmpPickupCountry = new PickupCountry(_cursor.getString(_cursorIndexOfIsoCode), _cursor.getString(_cursorIndexOfCountryName));
                                }
                                _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpPickupCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                            }
                            LatLngInfo _tmpLatLngInfo;
                            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                                _tmpLatLngInfo = null;
                            } else {
                                _tmpLatLngInfo = new LatLngInfo(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            }
                            _tmpPickupLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpLatLngInfo);
                        }
                        Price _tmpPrice = (_cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfDecimals) && _cursor.isNull(_cursorIndexOfMinorUnits)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency), _cursor.getInt(_cursorIndexOfDecimals), _cursor.getInt(_cursorIndexOfMinorUnits));
                        Price _tmpPriceExcludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency2) && _cursor.isNull(_cursorIndexOfDecimals2) && _cursor.isNull(_cursorIndexOfMinorUnits2)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency2), _cursor.getInt(_cursorIndexOfDecimals2), _cursor.getInt(_cursorIndexOfMinorUnits2));
                        Price _tmpPriceIncludingTaxes = (_cursor.isNull(_cursorIndexOfCurrency3) && _cursor.isNull(_cursorIndexOfDecimals3) && _cursor.isNull(_cursorIndexOfMinorUnits3)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency3), _cursor.getInt(_cursorIndexOfDecimals3), _cursor.getInt(_cursorIndexOfMinorUnits3));
                        Price _tmpTotalAppliedTaxes = (_cursor.isNull(_cursorIndexOfCurrency4) && _cursor.isNull(_cursorIndexOfDecimals4) && _cursor.isNull(_cursorIndexOfMinorUnits4)) ? null : new Price(_cursor.getString(_cursorIndexOfCurrency4), _cursor.getInt(_cursorIndexOfDecimals4), _cursor.getInt(_cursorIndexOfMinorUnits4));
                        PickupInterval _tmpRedeemInterval = (_cursor.isNull(_cursorIndexOfIntervalStart2) && _cursor.isNull(_cursorIndexOfIntervalEnd2)) ? null : new PickupInterval(_cursor.getString(_cursorIndexOfIntervalStart2), _cursor.getString(_cursorIndexOfIntervalEnd2));
                        Picture _tmpStoreLogo = (_cursor.isNull(_cursorIndexOfCurrentUrl3) && _cursor.isNull(_cursorIndexOfPictureId3)) ? null : new Picture(_cursor.getString(_cursorIndexOfCurrentUrl3), _cursor.getString(_cursorIndexOfPictureId3));
                        Order _item = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, _tmpPackagingOption, _tmpIsRated, _tmpItemCollectionInfo, _tmpItemCoverImage, _tmpItemId, _tmpItemLogo, _tmpItemName, _tmpPickupInterval, _tmpPickupLocation, _tmpPrice, _tmpPriceExcludingTaxes, _tmpPriceIncludingTaxes, _tmpSalesTaxes, _tmpTotalAppliedTaxes, _tmpQuantity, _tmpOverallRating, _tmpOrderId, _tmpRedeemInterval, _tmpState, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object deleteOrder(final Order order, Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // Only getOrderId is bound, so the other fields of the passed Order need not
                    // match the stored row.
                    OrderDaoImpl.this.__deletionAdapterOfOrder.handle(order);
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateStateCount(final String receiptId, final OrderState orderState, Continuation<? super Integer> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement _stmt = OrderDaoImpl.this.updateStateStatement.acquire();
                // The state goes through the same stateToString the binders use, so the column
                // keeps one text form. A null result binds NULL.
                String stateToString = OrderDaoImpl.this.typeConverters.stateToString(orderState);
                if (stateToString == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, stateToString);
                }
                // A null receiptId binds NULL, which no row equals, so the result is 0.
                if (receiptId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, receiptId);
                }
                // The values are bound before the transaction begins and executed inside it. The
                // statement is released in finally after endTransaction.
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete gives the changed-row count, boxed here as the result.
                    // For example, one row with that receiptId gives 1, and none gives 0.
                    Integer _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                    OrderDaoImpl.this.updateStateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateNeedSync(final String receiptId, final boolean needsSync, Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new UpdateFlagCallable(this, needsSync, receiptId), $completion);
    }

    @Override
    public Object deleteById(final String receiptId, Continuation<? super Unit> $completion) {
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = OrderDaoImpl.this.deleteByReceiptIdStatement.acquire();
                // A null receiptId binds NULL, matches no row and deletes nothing.
                if (receiptId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, receiptId);
                }
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // The deleted-row count is discarded, so callers cannot tell whether a row
                    // existed.
                    _stmt.executeUpdateDelete();
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderDaoImpl.this.__db.endTransaction();
                    OrderDaoImpl.this.deleteByReceiptIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Runs the given orders through the insertion adapter, storing them in the table.
    @Override
    public Object insertAllOrders(final List<Order> list, Continuation<? super Unit> $completion) {
        // Orders are inserted in list order under INSERT OR REPLACE. If two orders in the list
        // conflict on a unique column, the later one is the row that remains.
        return ce.d0_2.a(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderDaoImpl.this.__db.beginTransaction();
                try {
                    // insert processes the list inside the one surrounding transaction, so
                    // either every item's statement is applied or none is. An empty list commits
                    // without changing any rows.
                    OrderDaoImpl.this.__insertionAdapterOfOrder.insert(list);
                    OrderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction in finally closes the transaction on every path. Whether it
                    // commits depends on setTransactionSuccessful having run.
                    OrderDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }
}
