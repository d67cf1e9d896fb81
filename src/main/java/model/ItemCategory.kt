package model

/**
 * The kinds of items a store offers, as the item search filters them.
 */
enum class ItemCategory(@androidx.annotation.StringRes val titleRes: Int) {
    SHOW_ALL(com.app.tgtg.R.string.filter_item_category_show_all),
    MEAL(com.app.tgtg.R.string.filter_item_category_meal),
    BAKED_GOODS(com.app.tgtg.R.string.filter_item_category_baked_goods),
    GROCERIES(com.app.tgtg.R.string.filter_item_category_groceries),
    OTHER(com.app.tgtg.R.string.filter_item_category_other);

    val nameRes: Int get() = titleRes

    /** The label, under the name the recommendation screen reads it by. */
    val labelRes: Int
        get() = titleRes
}
