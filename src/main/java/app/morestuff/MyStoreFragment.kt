/*
 * Loads the URL from its arguments into a web view with JavaScript and DOM storage on, and pads
 * the content by the bottom inset the hosting activity reports. Downloads started by the page go
 * to FileDownloadListener. A download that must wait for the storage permission is held in three
 * fields and started from onRequestPermissionsResult.
 */
package app.morestuff

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.auth.MainTab
import app.databinding.MyStoreBinding
import base.BaseActivity

/**
 * The "My Store" tab of business users: their store's page ([ARG_URL]) in a web view. Files the
 * page offers are downloaded, after the storage permission where the platform needs it.
 */
class MyStoreFragment : BaseFragment() {

    override fun getScreen(): MainTab = MainTab.MY_STORE


    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: MyStoreBinding

    /** A download waiting for the storage permission. */
    @JvmField var downloadUrl: String? = null
    /**
     * Together with downloadUrl and mimeType, this holds the parts of one pending download, which
     * are read together.
     */
    @JvmField var contentDisposition: String? = null
    @JvmField var mimeType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyStoreBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a plain WebViewClient keeps followed links inside this web view instead of
        // handing them to a browser.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.setDownloadListener(FileDownloadListener(this))
        // Without a URL argument, nothing is loaded.
        arguments?.getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
        // The page ends above the navigation bar.
        (activity as? BaseActivity)?.let { host ->
            host.addDisposable(host.activityEvents().subscribe { insets ->
                binding.content.setPadding(0, 0, 0, insets.bottomInset)
            })
        }
    }

    /** Hands the file to the system's download manager. */
    fun downloadFile(url: String?, contentDisposition: String?, mimeType: String?) {
        // A missing URL ends the call without a request.
        if (url == null) return
        // The file name is guessed from the URL, content disposition and MIME type; the file goes
        // to the public Downloads folder, and its notification stays after completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** The permission asked for a waiting download (request 235) was granted: it starts now. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED; an empty
        // result, as after a cancelled dialog, starts nothing.
        if (requestCode == 235 && grantResults.firstOrNull() == 0) {
            downloadFile(downloadUrl, contentDisposition, mimeType)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        private const val ARG_URL = "URL"

        /**
         * The URL is stored in the arguments, so a recreated fragment loads it again.
         */
        @JvmStatic
        fun newInstance(url: String?): MyStoreFragment =
            MyStoreFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
