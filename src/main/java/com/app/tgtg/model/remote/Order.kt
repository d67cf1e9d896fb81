/*
 * Carries one order between the network, storage and screens; every field except the three
 * @Transient flags is read and written through the shared ModelJson format, which skips keys it
 * does not know. storeNameAndBranch and canCancel derive a display name and a permission from
 * those fields. The order crosses screens as a single JSON string through writeToParcel and
 * CREATOR, so both sides depend on serializer() and the same Json instance. The @Transient flags
 * are left out of that JSON, so a parceled copy comes back with them at their defaults.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An order of the user, as the order endpoints (api/order/v6) send it and as OrderDaoImpl keeps it in
 * the "orders" table (the order id is the receiptId column). The last three fields are local.
 */
@Serializable
data class Order(
    @SerialName("cancel_until") var cancelUntil: String? = null,
    @SerialName("confirmation_email") var confirmationEmail: String? = null,
    @SerialName("food_handling_instruction") var foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction") var buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging") var canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option") var packagingOption: PackagingOptions? = null,
    @SerialName("is_rated") var isRated: Boolean = false,
    @SerialName("item_collection_info") var itemCollectionInfo: String? = null,
    @SerialName("item_cover_image") var itemCoverImage: Picture? = null,
    @SerialName("item_id") var itemId: String? = null,
    @SerialName("item_logo") var itemLogo: Picture? = null,
    @SerialName("item_name") var itemName: String? = null,
    @SerialName("pickup_interval") var pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location") var pickupLocation: StoreLocation? = null,
    var price: Price? = null,
    @SerialName("price_excluding_taxes") var priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes") var priceIncludingTaxes: Price? = null,
    @SerialName("sales_taxes") var salesTaxes: ArrayList<ItemsSalesTax>? =  null,
    @SerialName("total_applied_taxes") var totalAppliedTaxes: Price? = null,
    var quantity: Int? = null,
    @SerialName("overall_rating") var overallRating: Int? = null,
    @SerialName("order_id") var orderId: String = "",
    @SerialName("redeem_interval") var redeemInterval: PickupInterval? = null,
    @SerialName("state") @Serializable(with = OrderStateSerializer::class) var state: OrderState = OrderState.ACTIVE,
    @SerialName("store_branch") var storeBranch: String? = null,
    @SerialName("store_id") var storeId: String? = null,
    @SerialName("store_logo") var storeLogo: Picture? = null,
    @SerialName("store_name") var storeName: String? = null,
    @SerialName("time_of_purchase") var timeOfPurchase: String? = null,
    @SerialName("would_buy_again") var wouldBuyAgain: Boolean? = null,
    @SerialName("is_buffet") var isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer") var canShowBestBeforeExplainer: Boolean = false,
    @SerialName("show_sales_taxes") var showSalesTaxes: Boolean = false,
    @Transient var needsSync: Boolean? = null,
    @Transient var hasCollectionTimeChanged: Boolean = false,
    @Transient var hasCollectionStateChanged: Boolean = false
) : Parcelable {
    // Example: storeName "Bakery" with storeBranch "North" gives "Bakery - North"; a null or empty
    // branch gives just "Bakery", and a null storeName gives "" or " - North".
    val storeNameAndBranch: String
        get() = if (storeBranch.isNullOrEmpty()) storeName ?: "" else "${storeName ?: ""} - $storeBranch"

    /** Cancelling is allowed while the order is active and its cancel deadline has not passed. */
    fun canCancel(): Boolean {
        // Any state other than ACTIVE blocks cancelling, whatever the deadline.
        if (state != OrderState.ACTIVE) return false
        // The deadline must parse as an ISO-8601 instant with a zone, such as one ending in Z;
        // runCatching turns a missing or unparseable cancelUntil into null, and that also means no
        // cancelling.
        val until = cancelUntil?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() } ?: return false
        // The check is strictly before, so at the exact deadline instant cancelling is already
        // refused.
        return java.time.Instant.now().isBefore(until)
    }

    // The parcel carries the JSON form, so every field travels and the order cannot drift.
    override fun describeContents(): Int = 0
    // Writes the whole order as one JSON string; CREATOR decodes it with the same serializer, and
    // the reading side throws if that string is null.
    override fun writeToParcel(out: Parcel, flags: Int) = ModelJson.writeJson(out, serializer(), this)

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android parcel machinery
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = ModelJson.creator(serializer())
    }
}
