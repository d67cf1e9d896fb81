// Stands in for the kotlin-android-extensions synthetic properties of layout webview_container_template (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.webview_container_template

import com.app.tgtg.R

/**
 * Same bodies as order_list's ivToolbarBack and tvToolbarTitle, so either import finds the same
 * ids.
 */
val android.app.Activity.ivToolbarBack: android.widget.ImageButton
    get() = findViewById(R.id.ivToolbarBack)

/**
 * Searched anew on every read.
 */
val android.app.Activity.tvToolbarTitle: android.widget.TextView
    get() = findViewById(R.id.tvToolbarTitle)
