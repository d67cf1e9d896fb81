// Stands in for the kotlin-android-extensions synthetic properties of layout supermarket_list_item_view (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.supermarket_list_item_view.view

import com.app.tgtg.R

/**
 * Row view extensions, each searching the receiver's subtree on every read.
 */
val android.view.View.storeCoverImage: android.widget.ImageView
    get() = findViewById(R.id.storeCoverImage)

/**
 * ivStoreLogo and storeName have the same bodies as in order_list_item, so either import finds the
 * same ids.
 */
val android.view.View.ivStoreLogo: android.widget.ImageView
    get() = findViewById(R.id.ivStoreLogo)

val android.view.View.storeName: android.widget.TextView
    get() = findViewById(R.id.storeName)

val android.view.View.branchName: android.widget.TextView
    get() = findViewById(R.id.branchName)

val android.view.View.distance: android.widget.TextView
    get() = findViewById(R.id.distance)
