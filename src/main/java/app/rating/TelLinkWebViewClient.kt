/*
 * WebViewClient for the app's WebView that shows its loading view from page start until page
 * finish and keeps every navigation inside the WebView. Both shouldOverrideUrlLoading overloads
 * share one flow. A tel: link opens the dialer, or goes to WebView.showPhoneNumber on devices
 * without telephony. Any other URL is loaded in place.
 */
package app.rating

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

/**
 * Toggles the loading view while pages load and handles telephone links itself.
 */
class TelLinkWebViewClient(private val webView: WebView) : WebViewClient() {

    /**
     * A null loadingView means nothing is toggled, here or in onPageStarted.
     */
    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        webView.loadingView?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {
        // Errors are ignored.
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.loadingView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: android.webkit.WebView, req: WebResourceRequest, err: WebResourceError) {
        // Errors are ignored.
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        // Launch intent to call local telephone numbers
        if (url.startsWith("tel:")) {
            // Without telephony, as on many tablets, the text after the four-character "tel:"
            // prefix is shown instead. For example, "tel:+123" gives "+123".
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.showPhoneNumber(webView, url.substring(4))
            } else {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                // Throws NullPointerException if the WebView has no activity.
                webView.activity!!.startActivity(intent)
                view.reload()
            }
            // Returning true tells the WebView the URL is handled, so it does not try to load tel:
            // itself.
            return true
        }
        // Non-tel URLs are loaded explicitly and true is returned, so navigation never leaves this
        // WebView.
        view.loadUrl(url)
        return true
    }

    /**
     * Same flow as the string overload, reading the URL from the request. The platform uses this
     * overload from API 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        // Launch intent to call local telephone numbers
        if (request.url.toString().startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.showPhoneNumber(webView, request.url.toString().substring(4))
            } else {
                val intent = Intent(Intent.ACTION_DIAL, request.url)
                webView.activity!!.startActivity(intent)
                view.reload()
            }
            return true
        }
        view.loadUrl(request.url.toString())
        return true
    }
}
