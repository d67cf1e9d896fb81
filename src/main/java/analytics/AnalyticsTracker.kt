/*
 * Holds the state behind the analytics layer: the application context, three start flags and the
 * activity currently resumed. Each init call stores the application context. Only basicStarted is
 * checked before events are logged to Firebase. The object also converts help-centre action codes
 * to and from names through HelpDeskAction.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.app.tgtg.activities.helpdesk.model.HelpDeskAction
import com.app.tgtg.R
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Starts the analytics back ends as consent allows: [initBasic] for technically necessary
 * tracking, [init] for the general tracker and [initMarketing] for marketing. Events go to
 * Firebase Analytics only once basic tracking was started.
 */
object AnalyticsTracker {
    /**
     * Late-initialised, so any read before one of the init calls throws.
     */
    lateinit var appContext: Context

    var basicStarted = false
        private set
    var started = false
        private set
    var marketingStarted = false
        private set

    /** The activity in the foreground, if any. */
    var resumedActivity: Activity? = null
        private set

    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    fun initBasic(application: Application) {
        appContext = application.applicationContext
        // Once this is set, send logs every later event; events sent earlier are not queued here.
        basicStarted = true
    }

    fun init(application: Application) {
        appContext = application.applicationContext
        started = true
    }

    /**
     * Starts Braze (marketing messages, in-app messages and content cards). Braze has no key of
     * its own in the resources, so without this call it stays switched off. Its back end is not
     * part of this build: the SDK runs with its outbound requests held offline.
     */
    fun initMarketing(application: Application) {
        appContext = application.applicationContext
        Braze.outboundNetworkRequestsOffline = true
        Braze.configure(application, BrazeConfig.Builder().setApiKey(application.getString(R.string.braze_api_key)).build())
        // Lifecycle callbacks fire only for events after registration, so an activity that is
        // already resumed is not reported to this listener.
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        marketingStarted = true
    }

    fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    fun onActivityPaused(activity: Activity) {
        // A pause from a different activity leaves the recorded one in place.
        if (resumedActivity === activity) resumedActivity = null
    }

    /**
     * Forwards to Analytics, so the event is recorded and sent the same way as any other.
     */
    fun track(event: AnalyticsEvent, vararg args: Any?) = Analytics.track(event, *args)

    /** The name a help-centre action travels under (see HelpDeskAction). */
    @JvmStatic
    fun actionName(action: Int): String = HelpDeskAction.name(action)

    /**
     * Action 0 prints as "null"; HelpDeskAction names every other code.
     */
    @JvmStatic
    fun actionToString(action: Int): String = if (action == 0) "null" else HelpDeskAction.name(action)

    /**
     * A null name throws a NullPointerException from the !! before HelpDeskAction is asked.
     */
    @JvmStatic
    fun parseAction(name: String?): Int = HelpDeskAction.valueOf(name!!)

    internal fun send(name: String, params: Bundle) {
        if (basicStarted) {
            // The Firebase instance is looked up from the stored context on every send.
            FirebaseAnalytics.getInstance(appContext).logEvent(name, params)
        }
    }
}
