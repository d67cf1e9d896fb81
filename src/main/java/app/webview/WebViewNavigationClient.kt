package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.activities.webview.WebViewActivity
import links.openExternalUrl

class WebViewNavigationClient(
    val activity: WebViewActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        webview: WebView,
        url: String
    ): Boolean {
        val uri = Uri.parse(url)

        when {
            // A URL without a host, such as a bare path, does not match here and reaches the
            // null check below.
            uri.host == "partnerlogin" -> {
                val partnerIntent = Intent(Intent.ACTION_VIEW)
                partnerIntent.data = uri
                activity.startActivity(partnerIntent)
                return true
            }
            // Returning false lets the web view load the page itself, and ready is reset, so only
            // the next such load is let through.
            activity.firstLoad || uri.host == null || uri.host!!.contains("toogoodtogo") -> {
                activity.firstLoad = false
            }
            else -> {
                // Open other hosts outside the web view
                activity.openExternalUrl(url)
                // True tells the web view not to load the URL, since it was handed to another app.
                return true
            }
        }
        return false
    }
}
