/*
 * Keeps the web view's URL, title and progress, which start as null, null and 0.
 */
package app.webview

import androidx.lifecycle.ViewModel

class WebViewViewModel : ViewModel() {
    var url: String? = null
    var title: String? = null
    var progress: Int = 0
}
