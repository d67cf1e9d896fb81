/*
 * Shows one web page in a WebView under a toolbar, set up from intent extras: the URL to load, a
 * toolbar title resource, a string kept in the view model, and whether to wipe cookies and cache
 * first. Navigation and file-chooser clients are attached to the WebView, and the chooser's
 * pending callback waits in filePathCallback until onActivityResult answers it. Page scripts reach
 * the activity through a JavaScript interface that can set a result and close the screen.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.activity.viewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import base.BaseActivity
import com.app.tgtg.R
import kotlinx.android.synthetic.main.webview_container_template.*
import launcher.ExternalAppLauncher
import app.auth.setStatusBarColor
import app.webview.WebViewFileChooserClient
import app.webview.WebViewNavigationClient
import app.webview.WebViewViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : BaseActivity() {
    /**
     * Pending answer for the page's file chooser; onActivityResult clears it after use so it is
     * answered only once.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used as the picked file when a successful result comes back without data.
     */
    var picturePath: String? = null
    var clearCookies: Boolean = false

    val viewModel by viewModels<WebViewViewModel>()

    var firstLoad: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A non-OK result sends null, which reports the pick as cancelled. An OK result with no
        // data falls back to picturePath, and otherwise the returned data URI is sent as a
        // one-element array.
        val results = if (resultCode != RESULT_OK) {
            null
        } else {
             if (intent == null || intent.data == null) {
                 picturePath?.let { arrayOf(Uri.parse(it)) }
             } else {
                 intent.dataString?.let { arrayOf(Uri.parse(it)) }
            }
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    override fun onBackPressed() {
        // if possible then do a normal back
        if (webView.canGoBack()) {
            webView.goBack()
        }
        // else, if this is the root of the task, hand over to the launcher
        else if (isTaskRoot) {
            ExternalAppLauncher.launch(this)
        }
        // else behave in every other case like a single back
        else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.webview_container_template)

        // set status bar color
        setStatusBarColor(window, this, R.color.background_beige)

        if (intent.hasExtra("URL")) {
            val url = intent.getStringExtra("URL")!!
            // be robust against already appended webview query string parameter
            if (!url.contains("webview=1")) {
                viewModel.url = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("webview", "1")
                    .build()
                    .toString()
            } else {
                viewModel.url = url
            }
        } else {
            // no URL given - close the webview
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()

            // Returning here skips all WebView setup, so nothing is loaded.
            onBackPressed()
            return
        }

        if (intent.hasExtra("TITLE")) {
            // The TITLE extra is a string resource id kept in progress, and 0 means no title, so
            // the toolbar text stays as laid out.
            viewModel.progress = intent.getIntExtra("TITLE", 0)
        }

        if (intent.hasExtra("DESTINATION")) {
            // Kept in the view model for the bridge's submit check.
            viewModel.title = intent.getStringExtra("DESTINATION")
        }

        if (intent.getBooleanExtra("PARTNER_LOGIN", false)) {
            Analytics.tracker.track(AnalyticsEvent.SCREEN_MYSTORE_LOGIN)
        }

        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        // set click listener for toolbar back button
        ivToolbarBack.setOnClickListener { onBackPressed() }

        // hide the loading spinner
        loadingAnimation.visibility = View.GONE

        // set properties for webview
        webView.progressView = loadingAnimation
        webView.activity = this
        webView.webViewClient = WebViewNavigationClient(this)
        webView.webChromeClient = WebViewFileChooserClient(this)

        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavascriptBridge(), "Android")

        if (viewModel.progress != 0) tvToolbarTitle.setText(viewModel.progress)

        // Runs before loadUrl so the first request carries no earlier cookies or cached content,
        // and flush writes the cookie removal to storage.
        if (clearCookies) {
            webView.clearCache(true)
            webView.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        // load content
        webView.loadUrl(viewModel.url!!)

        setupViews()
    }

    /** A link to another site opens outside the app. */
    fun openExternalUrl(url: String) {
        ExternalAppLauncher.openWebsite(this, url)
    }

    /** Keeps the toolbar below the status bar and the page above the navigation bar. */
    fun setupViews() {
        applyInsets(toolbar, webView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-down of Back is consumed; other keys go to the default handling.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressed()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        @Throws(IOException::class)
        fun createImageFile(activity: WebViewActivity): File {
            // The name is JPEG_ plus a timestamp to the second and an underscore; createTempFile
            // appends a unique suffix and .jpg, so two calls in the same second still get distinct
            // files, and it throws IOException when the pictures folder cannot be written.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
        }
    }

    /**
     * Exposed to page scripts as the Android object. Its methods run off the UI thread, so finish
     * is posted to the UI thread, and setResult runs first so the result code is set before
     * closing.
     */
    inner class JavascriptBridge {
        @JavascriptInterface
        fun submitBtnClicked() {
            if (viewModel.title == "alrivel") {
                this@WebViewActivity.setResult(1267)
            }
            this@WebViewActivity.runOnUiThread { this@WebViewActivity.finish() }
        }
    }
}
