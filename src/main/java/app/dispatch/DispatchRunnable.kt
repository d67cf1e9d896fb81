/*
 * Runs one of two deferred actions chosen by kind, casting target and payload to the types that
 * action expects. Kind 2 treats target as a tracking URL and payload as the deep-link activity. It
 * reads where that link redirects and opens it, or restarts the app at the splash screen when the
 * URL or the request fails. Kind 3 treats target as the discover adapter and payload as a rating
 * card, records that the current user dismissed order rating and removes that card's row. Any
 * other kind does nothing.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.discover.DiscoverRow
import app.discover.rating.DiscoverAdapter
import app.discover.rating.DiscoverRowView
import app.discover.rating.RatingCardView
import app.session.UserSession
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.deeplink.TrackDeepLinkActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Shared runnable whose [kind] selects which deferred action runs on [target] with [payload].
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {

            2 -> {
                val url = target as String
                val activity: Activity = payload as TrackDeepLinkActivity

                try {
                    // resolve the tracking link without following it and open where it points to
                    val optUrl = URL(url)
                    // Only http and https links are requested; any other scheme takes the same
                    // splash-screen path as a malformed URL.
                    if (optUrl.protocol != "http" && optUrl.protocol != "https") {
                        throw MalformedURLException("Unsupported protocol: " + optUrl.protocol)
                    }
                    val conn = optUrl.openConnection() as HttpURLConnection
                    // With redirects off, the response keeps its Location header instead of being
                    // replaced by the final page, so the target is known without loading it.
                    conn.instanceFollowRedirects = false

                    // Reading the header makes the request; if the response has no Location
                    // header, URL(null) throws MalformedURLException and the splash path runs.
                    val location = URL(conn.getHeaderField("Location"))
                    if (location.protocol != "http" && location.protocol != "https") {
                        throw MalformedURLException("Unsupported protocol: " + location.protocol)
                    }

                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location.toString())))
                } catch (e: MalformedURLException) {
                    // Starts the splash screen in a fresh task so the app restarts from its entry
                    // point, then closes this activity.
                    activity.startActivity(Intent(
                        activity,
                        SplashActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    activity.finish()
                } catch (e: IOException) {
                    activity.startActivity(Intent(
                        activity,
                        SplashActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    activity.finish()
                }
            }

            3 -> {
                val adapter = target as DiscoverAdapter
                val view = payload as DiscoverRowView

                // The payload must be a RatingCardView, otherwise this cast throws
                // ClassCastException.
                val restaurant: DiscoverRow = (view as RatingCardView).getBucket()

                val userId = UserDataManager.instance.user.userId
                // The flag key is the user id followed by the suffix, so each user who signs in on
                // the device has a separate dismissed flag.
                AppSettings2.usersettings.edit().putBoolean(userId + "_orderratingdismissed", true).apply()

                // kill ratingview immediatly
                val idx = adapter.indexOfItemClass(restaurant)
                // A row that is not in the adapter (-1) is left alone, and lastRefresh is cleared
                // only when a row was removed.
                if (idx != -1) {
                    adapter.items.removeAt(idx)
                    adapter.notifyItemRemoved(idx)
                    UserSession.lastRefresh = 0
                }
            }

            else -> {}
        }
    }
}
