// Stands in for the kotlin-android-extensions synthetic properties of layout webview_container_template (plugin not served for this Kotlin): the page and its loading spinner.
package kotlinx.android.synthetic.main.webview_container_template

import com.app.tgtg.R

/**
 * Typed as the app's customview WebView rather than android.webkit.WebView, so callers see that
 * class's methods.
 */
val android.app.Activity.webView: com.app.tgtg.customview.WebView
    get() = findViewById(R.id.webView)

val android.app.Activity.loadingAnimation: com.app.tgtg.customview.TGTGLoadingView
    get() = findViewById(R.id.loadingAnimation)

/**
 * Typed only as View, so any toolbar-specific call needs a cast.
 */
val android.app.Activity.toolbar: android.view.View
    get() = findViewById(R.id.toolbar)
