/*
 * Receives VIEW intents that carry a URI and hands the URI string to a DeepLinkRunnable started on
 * a new thread, so the work runs off the main thread.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import app.dispatch.DispatchRunnable as DeepLinkRunnable

class TrackDeepLinkActivity : BaseActivity() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launch intent goes through onNewIntent, so the first launch and later intents take
        // the same path.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val action: String? = intent.action
        val data: String? = intent.dataString

        if (Intent.ACTION_VIEW == action && data != null) {
            Thread(DeepLinkRunnable(data,this, 2)).start()
        }
    }
}
