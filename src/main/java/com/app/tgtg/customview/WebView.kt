/*
 * A web view with DOM storage, JavaScript and file access enabled and a wide-viewport layout; its
 * page client is handed this view. The owner sets activity and progressView. The static helpers
 * read activity to show a support dialog with a phone number, and show it only while that activity
 * exists and is not finishing.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.rating.AlertDialogBuilder
import app.rating.TelLinkWebViewClient

class WebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    android.webkit.WebView(context!!, attrs) {

    /**
     * Needed by showSupportDialog; while it is null, no dialog is shown.
     */
    var activity: Activity? = null
    var progressView: TGTGLoadingView? = null

    /** The loading view under the name the page client uses. */
    val loadingView: TGTGLoadingView? get() = progressView

    init {

        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // The client receives this view, so it can reach activity and loadingView through it.
        webViewClient = TelLinkWebViewClient(this)
    }

    companion object {
        /** A tel: link on a device that can't dial: the number is shown in the support dialog. */
        @JvmStatic
        fun showPhoneNumber(view: WebView, phoneNumber: String?) = showSupportDialog(view, phoneNumber)

        @JvmStatic
        fun showSupportDialog(view: WebView, phoneNumber: String?) {
            val dialog = AlertDialogBuilder(view.activity)
            dialog.setTitle(R.string.mystore_support_popup_header)
            // The content string is used as a format pattern that receives the phone number.
            dialog.description = view.resources.getString(R.string.mystore_support_popup_content).format(phoneNumber)
            dialog.iconResId = R.drawable.ic_call_24px


            view.activity?.apply {
                // Skips showing for an activity that is finishing, where attaching a dialog window
                // can fail.
                if (!isFinishing) {
                    dialog.show()
                }
            }
        }
    }
}
