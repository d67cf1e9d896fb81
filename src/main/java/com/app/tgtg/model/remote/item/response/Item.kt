/*
 * Models one offered item with its store, pickup place and window, stock and state, and serves it
 * as kotlinx JSON, as a discover feed entry and as a marker for map clustering. The derived
 * members read only this object's fields: availability combines state with stock, the logo falls
 * back from item to store, and the pickup check compares the interval with the current clock. It
 * is parceled through ModelJson with this class's serializer.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem
import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.Picture
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item offered by a store, with its stock, state and pickup window; the list and detail
 * endpoints (api/item/v7) send the same shape.
 */
@Serializable
data class Item(
    @SerialName("item") var information: ItemInformation = ItemInformation(),
    var store: StoreInformation = StoreInformation(),
    @SerialName("pickup_location") var pickupLocation: StoreLocation = StoreLocation(),
    @SerialName("pickup_interval") var pickupInterval: PickupInterval = PickupInterval(),
    var distance: Double = 0.0,
    var favorite: Boolean = false,
    @SerialName("items_available") var itemsAvailable: Int = 0,
    @SerialName("item_type") var itemState: ItemState = ItemState.AVAILABLE,
    @SerialName("new_item") var itemIsNew: Boolean = false,
    @SerialName("sold_out_at") var soldOutAt: String? = null,
    @SerialName("purchase_end") var purchaseEnd: String? = null,
    @SerialName("user_purchase_limit") var userPurchaseLimit: Int? = null,
    @SerialName("sales_ending_soon") var isLastChange: Boolean = false
) : DiscoverItem, com.google.maps.android.clustering.ClusterItem {
    /** The map pin sits at the pickup location (0,0 when it has none). */
    override fun getPosition() = com.google.android.gms.maps.model.LatLng(
        pickupLocation.latLngInfo?.latitude ?: 0.0, pickupLocation.latLngInfo?.longitude ?: 0.0)

    override fun getTitle(): String? = store.storeName

    /**
     * Clustering gets no snippet text for this marker.
     */
    override fun getSnippet(): String? = null

    /**
     * Changes only the local flag; nothing here sends the change to the server.
     */
    fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    /** Equal when every field a card shows is equal. */
    override fun displayedParametersAreEqual(o: Any): Boolean = this == o

    /** In stock, and in a state that sells. */
    val isAvailableForPurchase: Boolean
        get() = (itemState == ItemState.AVAILABLE || itemState == ItemState.FEW_LEFT) && itemsAvailable > 0

    /**
     * The item's own logo when it has one, otherwise the store's, which is never null.
     */
    val logoPicture: Picture
        get() = information.logoPicture ?: store.logoPicture

    /** The pickup window has begun and not yet ended. */
    fun isPickupOpen(): Boolean {
        // A missing or unparsable start, or end below, makes the window count as closed instead of
        // throwing.
        val start = pickupInterval.intervalStart?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() } ?: return false
        val end = pickupInterval.intervalEnd?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() } ?: return false
        val now = java.time.Instant.now()
        // Start is inclusive and end exclusive: at exactly the start instant this returns true, at
        // exactly the end instant false.
        return !now.isBefore(start) && now.isBefore(end)
    }

    // The parcel carries the JSON form, so every field travels and the order cannot drift.
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = ModelJson.creator(serializer())
    }
}
