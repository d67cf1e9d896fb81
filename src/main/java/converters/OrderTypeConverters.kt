/*
 * Turns order fields into text for the orders table and reads them back. Every read is lenient:
 * text that is unknown, missing or unreadable falls back to a default instead of failing.
 */
package converters

import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.builtins.ListSerializer

/**
 * How the orders table stores the order fields that are not plain columns: enums by name, the
 * sales taxes as a JSON list.
 */
class OrderTypeConverters {
    /**
     * Null stays null here, and stateFromString later reads that null as ACTIVE.
     */
    fun stateToString(state: OrderState?): String? = state?.name

    /** Unknown or missing text reads back as ACTIVE. */
    fun stateFromString(value: String?): OrderState =
        OrderState.values().firstOrNull { it.name == value } ?: OrderState.ACTIVE

    /**
     * Null is written as UNKNOWN's name, so this column never receives null.
     */
    fun packagingOptionToString(option: PackagingOptions?): String =
        (option ?: PackagingOptions.UNKNOWN).name

    /**
     * Names must match exactly and with the same case, so "unknown" or any name not in the enum
     * reads as UNKNOWN.
     */
    fun packagingOptionFromString(value: String?): PackagingOptions =
        PackagingOptions.values().firstOrNull { it.name == value } ?: PackagingOptions.UNKNOWN

    /** Never null: no taxes are stored as an empty list. */
    fun salesTaxesToString(taxes: List<ItemsSalesTax>?): String =
        ModelJson.json.encodeToString(ListSerializer(ItemsSalesTax.serializer()), taxes ?: emptyList())

    /** Missing or unreadable text gives an empty list. */
    fun salesTaxesFromString(value: String?): ArrayList<ItemsSalesTax> {
        // Null and empty text return early, so they never reach the decoder.
        if (value.isNullOrEmpty()) return ArrayList()
        return try {
            ArrayList(ModelJson.json.decodeFromString(ListSerializer(ItemsSalesTax.serializer()), value))
        } catch (e: Exception) {
            // Any decoding failure, such as malformed JSON or fields the serializer rejects,
            // becomes an empty list instead of an exception.
            ArrayList()
        }
    }
}
