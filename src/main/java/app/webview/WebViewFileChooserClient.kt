/*
 * Lets a web page's file input offer the camera or an image picker. The camera and storage
 * permissions come first: if either is missing, both are requested and the chooser is declined.
 * Once both are granted, the page's callback is stored on the activity and a camera intent is
 * prepared that writes to a new image file. That intent is then launched in a system chooser
 * alongside a GET_CONTENT image picker.
 */
package app.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.File
import java.io.IOException

class WebViewFileChooserClient(val activity: WebViewActivity) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Check permissions first.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == -1 ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 12345
            )
            // Returning false tells WebView that no chooser was shown. The page's callback is not
            // kept, so the user has to trigger the file input again after granting.
            return false
        }
        // Double check that we don't have any existing callbacks
        if (activity.filePathCallback != null) {
            // A pending callback is answered with null before it is replaced, because WebView
            // expects each callback to receive a value; this cancels the earlier request.
            activity.filePathCallback!!.onReceiveValue(null)
            activity.filePathCallback = null
        }
        activity.filePathCallback = filePathCallback
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent!!.resolveActivity(activity.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = WebViewActivity.createImageFile(activity)
                takePictureIntent.putExtra("PhotoPath", activity.picturePath)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                activity.picturePath = "file:" + photoFile.absolutePath
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
            } else {
                // With no file to write to, the camera option is dropped and the chooser offers
                // only the image picker.
                takePictureIntent = null
            }
        }
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"
        // Example: with a camera file ready, intentArray holds one camera intent shown beside the
        // picker; after a failed file creation it is empty.
        val intentArray = takePictureIntent?.let { arrayOf(it) } ?: arrayOf()
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(
            Intent.EXTRA_TITLE,
            activity.getString(R.string.webview_browse_files_dialog_title)
        )
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
        activity.startActivityForResult(chooserIntent, 148)
        return true
    }
}
