package model

/**
 * Diets the item search can be limited to.
 */
enum class DietPreference(@androidx.annotation.StringRes val nameRes: Int) {
    VEGETARIAN(com.app.tgtg.R.string.generic_preference_vegetarian),
    VEGAN(com.app.tgtg.R.string.generic_preference_vegan)
}
