// Stands in for the kotlin-android-extensions synthetic properties of layout multiple_store_view (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.multiple_store_view.view

import com.app.tgtg.R

/**
 * Identical body to item_list_map_single_store's logo, so either import finds the same id.
 */
val android.view.View.logo: android.widget.ImageView
    get() = findViewById(R.id.logo)
