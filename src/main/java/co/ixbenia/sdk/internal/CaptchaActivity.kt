/*
 * Loads the captcha_url extra into a WebView with scripts enabled, then reports the outcome once,
 * as a local broadcast with the CAPTCHA_RESULT action, and finishes. A solve sends the cookie in
 * the broadcast. Closing with back sends error_code 499 in its place.
 */
package co.ixbenia.sdk.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Shows the captcha page; the page hands back the new cookie through the "IxbeNia" script bridge.
 * Leaving without solving reports an error, unless backBehaviour is "block".
 */
class CaptchaActivity : Activity() {

    /**
     * Guards sendResult, so the bridge and back together still produce only one broadcast.
     */
    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), "IxbeNia")
        setContentView(webView)
        // Without a captcha_url extra, the WebView stays blank.
        intent.getStringExtra("captcha_url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (intent.getStringExtra("backBehaviour") == "block") return
        sendResult(null)
    }

    fun sendResult(cookie: String?) {
        if (resultSent) return
        resultSent = true
        val result = Intent("co.ixbenia.sdk.CAPTCHA_RESULT")
        if (cookie != null) result.putExtra("cookie", cookie) else result.putExtra("error_code", 499).putExtra("error", "Captcha closed by the user.")
        LocalBroadcastManager.getInstance(this).sendBroadcast(result)
        finish()
    }

    inner class Bridge {
        @JavascriptInterface
        fun onCaptchaSolved(cookie: String) {
            // Bridge methods run on a WebView background thread, so the result is posted to the UI
            // thread before resultSent is touched and the activity finishes.
            runOnUiThread { sendResult(cookie) }
        }
    }
}
