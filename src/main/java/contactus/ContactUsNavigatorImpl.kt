/*
 * Performs the contact form's navigation on a BaseActivity: an image chooser combining camera and
 * gallery apps, the auto-refund and email-editing screens, and finishing with a result.
 * openImagePicker needs camera and storage permissions and asks for both when either is missing.
 * Otherwise it makes a FileProvider URI for the camera to write to and keeps it in pendingPhotoUri
 * for when the pick returns. The shared photoCounter gives each capture a new file name.
 */
package contactus

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.auth.hideKeyboard
import app.editdata.ui.ProfileField
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import java.io.File
import base.BaseActivity

@Suppress("DEPRECATION")
class ContactUsNavigatorImpl(
    private val activity: BaseActivity,
    private val editEmailResultLauncher: ActivityResultLauncher<Intent>
) : ContactUsNavigator {
    /**
     * Camera output URI of the latest picker launch; null if no external files directory was
     * available.
     */
    var pendingPhotoUri: Uri? = null

    override fun openImagePicker() {
        // -1 is PackageManager.PERMISSION_DENIED, so the chooser opens only when both permissions
        // are granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != -1
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1
        ) {
            var chooserIntent: Intent? = null
            pendingPhotoUri = null
            val externalFilesDir = activity.getExternalFilesDir("")
            // Names run capturedImage_0, capturedImage_1 and so on, and the counter moves only
            // after getUriForFile returns. With no external files directory the URI stays null and
            // camera intents carry no output target.
            val photoUri = externalFilesDir?.let {
                 activity.applicationContext.packageName.let { packageName ->
                     File(it.path, "capturedImage_$photoCounter").let { file ->
                        FileProvider.getUriForFile(activity, packageName, file)
                            .also { photoCounter++ }
                    }
                }
            }

            pendingPhotoUri = photoUri
            val intentsList = ArrayList<Intent>()
            var camPackageInfo: ResolveInfo
            val captureImageIntent = Intent("android.media.action.IMAGE_CAPTURE")
            captureImageIntent.action = "android.media.action.IMAGE_CAPTURE"
            // One explicit intent per camera app; the output extra (MediaStore.EXTRA_OUTPUT) tells
            // it where to save the photo.
            for (pkg in activity.packageManager.queryIntentActivities(captureImageIntent, 0)) {
                camPackageInfo = pkg
                val intent = Intent(captureImageIntent)
                val activityInfo = camPackageInfo.activityInfo
                intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                intent.setPackage(camPackageInfo.activityInfo.packageName)
                photoUri?.let { intent.putExtra("output", it) }
                intentsList.add(intent)
            }
            val galleryIntent = Intent("android.intent.action.GET_CONTENT").apply {
                type = "image/*"
            }
            for (pkg in activity.packageManager.queryIntentActivities(galleryIntent, 0)) {
                val gallPackageInfo = pkg
                val intent = Intent(galleryIntent)
                val activityInfo = gallPackageInfo.activityInfo
                intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
                intent.setPackage(gallPackageInfo.activityInfo.packageName)
                intentsList.add(intent)
            }
            if (intentsList.size > 0) {
                // The system documents UI, if present, becomes the chooser's main intent; the rest are offered alongside
                var mainIntent: Intent = intentsList[intentsList.size - 1]
                for (intent in intentsList) {
                    val componentName = intent.component ?: continue
                    if (componentName.className == "com.android.documentsui.DocumentsActivity") {
                        mainIntent = intent
                        break
                    }
                }
                // Removed so the main target is not listed twice. Example: with two camera apps,
                // one gallery app and no documents UI, the gallery intent, added last, is main and
                // the two camera intents become initial intents.
                intentsList.remove(mainIntent)
                chooserIntent = Intent.createChooser(
                    mainIntent,
                    activity.getString(R.string.contact_us_browse_files_dialog_title)
                )
                chooserIntent.putExtra(
                    "android.intent.extra.INITIAL_INTENTS",
                    intentsList.toTypedArray<Parcelable>()
                )
            }
            // If no camera or gallery app resolves, nothing is launched.
            if (chooserIntent != null) {
                // The pick returns to the activity's onActivityResult with request code 148.
                activity.startActivityForResult(chooserIntent, 148)
                return
            }
            return
        }
        // Requests both permissions at once with request code 12345; the picker is not opened from
        // here afterwards.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            12345
        )
    }

    override fun openAutoRefund(response: ConsumerSupportResponse) {
        // Hands the support response to AutoRefundActivity under supportTicketResponse and awaits
        // its result as request code 1000.
        Intent(activity, AutoRefundActivity::class.java).apply {
            putExtra("supportTicketResponse", response)
        }.also {
            activity.startActivityForResult(it, 1000)
        }
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    override fun finishWithResult() {
        // Result code 1001 is set before onBackPressed so it is already in place if that closes
        // the activity.
        activity.setResult(1001)
        hideKeyboard(activity)
        activity.onBackPressed()
    }

    override fun openEditEmail() {
        // Opens EditDataActivity on the email field through editEmailResultLauncher, whose
        // callback gets the edit result.
        Intent(this.activity, EditDataActivity::class.java).apply {
            putExtra("DATA", ProfileField.EMAIL)
        }.also { intent ->
                editEmailResultLauncher?.launch(
                    intent,
                    null
                ) ?: run {
                    intent.let { activity.startActivity(intent) }
                }
        }
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    companion object {
        // Keeps captured image file names unique
        @JvmField
        var photoCounter = 0
    }
}
