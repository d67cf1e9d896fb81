// Stands in for the kotlin-android-extensions synthetic properties of layout discover_browsable_bucket_card (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.discover_browsable_bucket_card.view

import com.app.tgtg.R

/**
 * Searches the receiver view and its descendants anew on every read.
 */
val android.view.View.icon: android.widget.ImageView
    get() = findViewById(R.id.icon)

/**
 * Shares its name with the recommendation card's property; the import decides which one applies.
 */
val android.view.View.description: android.widget.TextView
    get() = findViewById(R.id.description)
