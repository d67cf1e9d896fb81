/*
 * Shows the MESSAGE_URL extra in a plain WebView; without the extra, the page stays blank.
 */
package com.app.tgtg.activities

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the server's message page (MESSAGE_URL). A blocking message (BLOCK_APP) cannot be left
 * with back: the app goes to the background instead.
 */
class ServerMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("MESSAGE_URL")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // moveTaskToBack(true) sends the whole task to the background without finishing it, so the
        // message is still showing when the app comes back.
        if (intent.getBooleanExtra("BLOCK_APP", false)) {
            moveTaskToBack(true)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
