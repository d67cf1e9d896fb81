package model

/**
 * The kinds of items a store offers, as the item search filters them.
 */
enum class ItemCategory {
    SHOW_ALL,
    MEAL,
    BAKED_GOODS,
    GROCERIES,
    OTHER
}
