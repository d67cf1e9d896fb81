/*
 * Fills the version label once, when the object is constructed; the object does nothing
 * afterwards.
 */
package appversion

import android.app.Activity
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import com.app.tgtg.R

/** Shows the app's version and build number, as installed, in [label]. */
class AppVersionListener(activity: Activity, label: TextView) {
    init {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // A null versionName shows as empty text, and the build number is read as a long.
        label.text = activity.getString(R.string.profile_version, info.versionName.orEmpty(), PackageInfoCompat.getLongVersionCode(info))
    }
}
