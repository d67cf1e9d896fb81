// Stands in for the kotlin-android-extensions synthetic properties of layout main_view (plugin not served for this Kotlin): its banner and message bar.
package kotlinx.android.synthetic.main.main_view

import com.app.tgtg.R

/**
 * Same receiver and package as the other main_view lookups; each read searches the subtree again.
 */
val android.view.View.alertBanner: com.app.tgtg.customview.AlertBanner
    get() = findViewById(R.id.alertBanner)

/**
 * Typed as the app's MessageBarView, so its own methods can be called without a cast.
 */
val android.view.View.messageBar: com.app.tgtg.customview.MessageBarView
    get() = findViewById(R.id.messageBar)
