// Stands in for the kotlin-android-extensions synthetic properties of layout discover_browsable_bucket_recommendation_card (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.discover_browsable_bucket_recommendation_card.view

import com.app.tgtg.R

/**
 * Same name as the plain card's description; only the imported package picks this one.
 */
val android.view.View.description: android.widget.TextView
    get() = findViewById(R.id.description)

/**
 * Searches the receiver view's subtree on each access.
 */
val android.view.View.btnEdit: android.widget.Button
    get() = findViewById(R.id.btnEdit)
