// Stands in for the kotlin-android-extensions synthetic properties of layout filter_view (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.filter_view

import com.app.tgtg.R

/**
 * Each property searches the activity's window on every read, so read them only after
 * setContentView.
 */
val android.app.Activity.closeButton: android.widget.ImageButton
    get() = findViewById(R.id.closeButton)

val android.app.Activity.clearButton: android.widget.TextView
    get() = findViewById(R.id.clearButton)

val android.app.Activity.categoryContent: android.widget.LinearLayout
    get() = findViewById(R.id.categoryContent)

val android.app.Activity.dietPreferenceContent: android.widget.LinearLayout
    get() = findViewById(R.id.dietPreferenceContent)

val android.app.Activity.collectionTimeFrame: android.widget.FrameLayout
    get() = findViewById(R.id.collectionTimeFrame)

/**
 * Shares its name with order_list_item's collectionTime, but that one extends View and this one
 * extends Activity, so the receiver tells them apart.
 */
val android.app.Activity.collectionTime: android.widget.TextView
    get() = findViewById(R.id.collectionTime)

val android.app.Activity.clearCollectionTime: android.widget.ImageView
    get() = findViewById(R.id.clearCollectionTime)

val android.app.Activity.cbHideSoldOut: android.widget.CheckBox
    get() = findViewById(R.id.cbHideSoldOut)

/**
 * Same name and receiver as DonationView's btnPositive, so a file needs an alias to use both.
 */
val android.app.Activity.btnPositive: android.widget.Button
    get() = findViewById(R.id.btnPositive)
