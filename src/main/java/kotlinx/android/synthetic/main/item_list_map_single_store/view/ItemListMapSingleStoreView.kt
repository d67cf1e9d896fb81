// Stands in for the kotlin-android-extensions synthetic properties of layout item_list_map_single_store (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.item_list_map_single_store.view

import com.app.tgtg.R

/**
 * View extensions: each call searches the receiver's subtree again, and nothing is cached between
 * reads.
 */
val android.view.View.singleItemView: android.widget.LinearLayout
    get() = findViewById(R.id.singleItemView)

/**
 * The same name, receiver and type exist in multiple_store_view's package; the import picks which
 * one is used.
 */
val android.view.View.logo: android.widget.ImageView
    get() = findViewById(R.id.logo)

val android.view.View.storeName: android.widget.TextView
    get() = findViewById(R.id.storeName)

val android.view.View.itemName: android.widget.TextView
    get() = findViewById(R.id.itemName)

val android.view.View.itemInfo: android.widget.TextView
    get() = findViewById(R.id.itemInfo)

val android.view.View.stockIcon: android.widget.TextView
    get() = findViewById(R.id.stockIcon)
