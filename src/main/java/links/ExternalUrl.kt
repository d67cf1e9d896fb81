/*
 * Wraps the url in a VIEW intent and passes it with this activity to
 * ExternalAppLauncher.startOutside.
 */
package links

import android.app.Activity
import android.content.Intent
import android.net.Uri
import launcher.ExternalAppLauncher

/** Opens the url in another app (the browser). */
fun Activity.openExternalUrl(url: String) {
    ExternalAppLauncher.startOutside(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
