/*
 * Lists the rating reasons in three groups by name prefix: CONTENT_ for the bag, STOREEXPERIENCE_
 * for the visit and GOOD_RATING_REASON_ for praise. Each constant carries its display string
 * resource, exposed twice as textRes and stringRes. It also carries two name forms: label keeps
 * the constant's name as written, while analyticsName lowercases it.
 */
package app.reasons

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * A reason the user can give with a rating: what was wrong with the bag's content or the store
 * visit, or what was good. [analyticsName] is the name reported with the rating.
 */
enum class OrderRatingReason(@StringRes val textRes: Int) {
    /**
     * Declaration order sets ordinal and the order of values(), so reordering the constants
     * changes both.
     */
    CONTENT_NOTHING_IN_PARTICULAR(R.string.order_rating_reason_nothing_in_particular),
    CONTENT_NOT_ENOUGH_FOOD(R.string.order_rating_reason_content_not_enough_food),
    CONTENT_NOT_ENOUGH_VARIETY(R.string.order_rating_reason_content_not_enough_variety),
    CONTENT_NOT_FRESH(R.string.order_rating_reason_content_not_fresh),
    CONTENT_BAD_TASTE(R.string.order_rating_reason_content_bad_taste),
    CONTENT_EXPECTED_SOMETHING_ELSE(R.string.order_rating_reason_content_expected_something_else),
    CONTENT_OTHER_REASON(R.string.order_rating_reason_other),
    /**
     * This uses the same string as CONTENT_NOTHING_IN_PARTICULAR, so only the constant name tells
     * the two apart.
     */
    STOREEXPERIENCE_NOTHING_IN_PARTICULAR(R.string.order_rating_reason_nothing_in_particular),
    STOREEXPERIENCE_UNTRAINED_STAFF(R.string.order_rating_reason_store_untrained_staff),
    STOREEXPERIENCE_FELT_UNWELCOME(R.string.order_rating_reason_store_felt_unwelcome),
    STOREEXPERIENCE_SWIPING_CONFUSION(R.string.order_rating_reason_store_swiping_confusion),
    STOREEXPERIENCE_LONG_WAIT(R.string.order_rating_reason_store_long_wait),
    STOREEXPERIENCE_BAD_PACKING(R.string.order_rating_reason_store_bad_packing),
    /**
     * Shares its text with CONTENT_OTHER_REASON in the same way.
     */
    STOREEXPERIENCE_OTHER_REASON(R.string.order_rating_reason_other),
    GOOD_RATING_REASON_GREAT_VALUE(R.string.order_rating_reason_good_great_value),
    GOOD_RATING_REASON_GREAT_AMOUNT(R.string.order_rating_reason_good_great_amount),
    GOOD_RATING_REASON_DELICIOUS_FOOD(R.string.order_rating_reason_good_delicious_food),
    GOOD_RATING_REASON_FRIENDLY_STAFF(R.string.order_rating_reason_good_friendly_staff),
    GOOD_RATING_REASON_GREAT_VARIETY(R.string.order_rating_reason_good_great_variety),
    GOOD_RATING_REASON_QUICK_COLLECTION(R.string.order_rating_reason_good_quick_collection);

    /** The name the rating sends the reason under (its constant's name). */
    @JvmField
    val label: String = name

    @get:StringRes
    val stringRes: Int
        get() = textRes

    /**
     * For example, CONTENT_NOT_FRESH gives "content_not_fresh". lowercase uses the root locale, so
     * the result does not change with the device language.
     */
    val analyticsName: String
        get() = name.lowercase()
}
