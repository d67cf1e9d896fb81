/*
 * Describes a paged search for items near a point, with filters for stock, favourites, pickup
 * time, item categories and diets. Callers fill one through Builder: each setter writes into one
 * private instance and returns the builder for chaining, setFilter folds a StoreFilter into
 * several fields at once, and build hands out a copy.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A search for items near a point (api/item/v7); built with [Builder].
 */
@Serializable
data class ListItemRequest(
    @SerialName("user_id") var userId: String? = null,
    var origin: LatLngInfo? = null,
    var radius: Double = 0.0,
    var page: Int = 1,
    @SerialName("page_size") var pageSize: Int = 20,
    @SerialName("with_stock_only") var withStockOnly: Boolean = false,
    @SerialName("favorites_only") var favoritesOnly: Boolean = false,
    @SerialName("hidden_only") var hiddenOnly: Boolean = false,
    @SerialName("hide_sold_out") var hideSoldOut: Boolean = false,
    @SerialName("pickup_earliest") var pickupEarliest: String? = null,
    @SerialName("pickup_latest") var pickupLatest: String? = null,
    @SerialName("item_categories") var itemCategories: List<String> =  emptyList(),
    @SerialName("diet_categories") var dietCategories: List<String> =  emptyList()
) {
    class Builder {
        /**
         * Shared by every setter; it starts from the data class defaults, page 1 with 20 entries.
         */
        private val request = ListItemRequest()

        fun setUserId(userId: String?) = apply { request.userId = userId }
        fun setLocation(location: LatLngInfo?) = apply { request.origin = location }
        fun setRadius(radius: Double) = apply { request.radius = radius }
        fun setPage(page: Int) = apply { request.page = page }
        fun setPageSize(pageSize: Int) = apply { request.pageSize = pageSize }
        fun setWithStockOnly(withStockOnly: Boolean) = apply { request.withStockOnly = withStockOnly }
        fun setFavoritesOnly(favoritesOnly: Boolean) = apply { request.favoritesOnly = favoritesOnly }
        /**
         * A null date clears the field; otherwise the instant is stored as Instant.toString(), an
         * ISO-8601 string in UTC.
         */
        fun setPickupEarliest(date: java.util.Date?) = apply { request.pickupEarliest = date?.toInstant()?.toString() }
        fun setPickupLatest(date: java.util.Date?) = apply { request.pickupLatest = date?.toInstant()?.toString() }

        /** Takes over the filter's categories, diets, sold-out choice and collection time. */
        fun setFilter(filter: StoreFilter?) = apply {
            // A null filter leaves every field as it was.
            if (filter != null) {
                request.itemCategories = filter.categories.map { it.name }
                request.dietCategories = filter.dietPreferences.map { it.name }
                request.hideSoldOut = filter.hideSoldOut
                // Hiding sold-out items also turns on withStockOnly; a filter that does not hide
                // them leaves an earlier withStockOnly setting in place.
                if (filter.hideSoldOut) request.withStockOnly = true
                if (filter.hasTime()) {
                    // The collection-time window is today's, in local time.
                    val today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault())
                    // The offset is minutes since midnight: a start of 17:30 gives 17 * 60 + 30 =
                    // 1050 minutes after today's local start of day, which is then turned into a
                    // UTC instant string.
                    request.pickupEarliest = today.plusMinutes(filter.startHour * 60L + filter.startMinute).toInstant().toString()
                    request.pickupLatest = today.plusMinutes(filter.endHour * 60L + filter.endMinute).toInstant().toString()
                }
            }
        }

        /**
         * Returns a shallow copy, so later setter calls on this builder do not change a request
         * already built, though the category lists are shared.
         */
        fun build(): ListItemRequest = request.copy()
    }
}
