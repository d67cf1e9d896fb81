// Stands in for the kotlin-android-extensions synthetic properties of layout donation_view (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.donation_view

import com.app.tgtg.R

/**
 * Activity extensions: each read searches the activity's window for the id, with no caching.
 */
val android.app.Activity.ibBack: android.widget.ImageButton
    get() = findViewById(R.id.ibBack)

val android.app.Activity.donationLogo: android.widget.ImageView
    get() = findViewById(R.id.donationLogo)

/**
 * Needs setContentView to have run first, or the search finds nothing.
 */
val android.app.Activity.donationTitle: android.widget.TextView
    get() = findViewById(R.id.donationTitle)

val android.app.Activity.localDescription: android.widget.TextView
    get() = findViewById(R.id.localDescription)

val android.app.Activity.bottomNav: android.widget.LinearLayout
    get() = findViewById(R.id.bottomNav)

/**
 * FilterView declares a btnPositive with the same receiver type, so only one can be imported
 * unqualified in a file.
 */
val android.app.Activity.btnPositive: android.widget.Button
    get() = findViewById(R.id.btnPositive)
