// Stands in for the kotlin-android-extensions synthetic properties of layout order_list_item (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.order_list_item.view

import com.app.tgtg.R

/**
 * Extensions on an order row view, each a fresh findViewById over its subtree. ivStoreLogo also
 * exists with the same body in supermarket_list_item_view.
 */
val android.view.View.ivStoreLogo: android.widget.ImageView
    get() = findViewById(R.id.ivStoreLogo)

val android.view.View.orderStatus: android.widget.ImageView
    get() = findViewById(R.id.orderStatus)

/**
 * storeName repeats with the same body in item_list_map_single_store and
 * supermarket_list_item_view, so any of those imports finds the same id.
 */
val android.view.View.storeName: android.widget.TextView
    get() = findViewById(R.id.storeName)

val android.view.View.purchaseDate: android.widget.TextView
    get() = findViewById(R.id.purchaseDate)

/**
 * Unlike filter_view's collectionTime, this one extends View, so the two never clash.
 */
val android.view.View.collectionTime: android.widget.TextView
    get() = findViewById(R.id.collectionTime)

val android.view.View.collectionNotConfirmed: android.widget.TextView
    get() = findViewById(R.id.collectionNotConfirmed)

val android.view.View.notCollected: android.widget.TextView
    get() = findViewById(R.id.notCollected)

val android.view.View.overallRating: android.widget.LinearLayout
    get() = findViewById(R.id.overallRating)

/**
 * The five star lookups each search separately, so reading all five walks the subtree five times.
 */
val android.view.View.starOne: android.widget.ImageView
    get() = findViewById(R.id.starOne)

val android.view.View.starTwo: android.widget.ImageView
    get() = findViewById(R.id.starTwo)

val android.view.View.starThree: android.widget.ImageView
    get() = findViewById(R.id.starThree)

val android.view.View.starFour: android.widget.ImageView
    get() = findViewById(R.id.starFour)

val android.view.View.starFive: android.widget.ImageView
    get() = findViewById(R.id.starFive)
