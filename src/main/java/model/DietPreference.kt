package model

/**
 * Diets the item search can be limited to.
 */
enum class DietPreference {
    VEGETARIAN,
    VEGAN
}
