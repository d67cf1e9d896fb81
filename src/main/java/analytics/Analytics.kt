/*
 * Central event recorder used across the app. Every tracking method, whatever its name, funnels
 * into record. record turns the arguments into a parameter map and appends the event to
 * recordedEvents. It then hands the event, merged with the stored user properties, to
 * AnalyticsTracker.send. The setters only update those user properties, which then travel with
 * every later event. Starting the back ends is left to AnalyticsTracker.
 */
package analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import org.json.JSONObject
import timber.log.Timber

/**
 * The app's event tracking. Every call records one event with its parameters; parameters are
 * given as a map, as key/value pairs, or not at all. Events reach the analytics back end only
 * after [AnalyticsTracker] was started with the user's consent.
 */
object Analytics {
    /**
     * All three Java-visible fields point at this same object.
     */
    @JvmField val instance: Analytics = this
    @JvmField val tracker: Analytics = this
    @JvmField val shared: Analytics = this

    @JvmStatic
    fun getInstance(): Analytics = this

    val AnalyticsTracker: Analytics get() = this

    /**
     * Reads AnalyticsTracker's late-initialised context, so it throws until one of the init calls
     * has run.
     */
    val appContext: Context get() = analytics.AnalyticsTracker.appContext

    /** User properties sent along with every event. */
    private val userProperties = LinkedHashMap<String, Any?>()

    /** The events recorded in this run, oldest first. */
    val recordedEvents: MutableList<Pair<AnalyticsEvent, Map<String, Any?>>> = ArrayList()

    private fun record(event: AnalyticsEvent, args: Array<out Any?>) {
        val params = LinkedHashMap<String, Any?>()
        // A single Map argument becomes the parameters, with each key turned into a string.
        if (args.size == 1 && args[0] is Map<*, *>) {
            for ((k, v) in args[0] as Map<*, *>) params[k.toString()] = v
        } else {
            var i = 0
            // Otherwise the arguments pair up as key and value: ("a", 1, "b") gives {a=1}, and an
            // odd trailing key is dropped.
            while (i + 1 < args.size) {
                params[args[i].toString()] = args[i + 1]
                i += 2
            }
        }
        // The lock serialises appends to the shared list. Only the event's own parameters are kept
        // here, not the user properties.
        synchronized(recordedEvents) { recordedEvents.add(event to params) }
        Timber.d("Analytics: %s %s", event.eventName, params)
        // In the merge, the event's parameters win on equal keys. An event's own Country replaces
        // the stored one, for this event only.
        analytics.AnalyticsTracker.send(event.eventName, toBundle(userProperties + params))
    }

    /**
     * Ints are widened to longs. Other numbers, such as Float, become doubles (2.5f gives 2.5).
     * Null values are left out, and anything else is sent as its string.
     */
    private fun toBundle(params: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((k, v) in params) {
            when (v) {
                null -> {}
                is Boolean -> bundle.putBoolean(k, v)
                is Int -> bundle.putLong(k, v.toLong())
                is Long -> bundle.putLong(k, v)
                is Number -> bundle.putDouble(k, v.toDouble())
                else -> bundle.putString(k, v.toString())
            }
        }
        return bundle
    }

    /**
     * These names are all aliases: each passes its arguments unchanged to record.
     */
    fun trackEvent(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun track(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun logEvent(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun logEventWithParam(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun dispatchEvent(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackScreen(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun logScreen(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackScreenView(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackScreenProperty(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackEventWithParam(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackEventWithParams(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackEventWithProperties(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackEventWithProperty(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackSingleProperty(event: AnalyticsEvent, vararg args: Any?) = record(event, args)
    fun trackWithProperty(event: AnalyticsEvent, vararg args: Any?) = record(event, args)

    /** The distance, in kilometres, of the location the user picked. */
    fun setDistanceKm(distanceKm: Double) {
        // Stored as a user property, so it is attached to every later event until replaced.
        userProperties["Distance_Km"] = distanceKm
    }

    fun setUser(user: UserData) {
        userProperties["User_Id"] = user.userId
    }

    fun setUserProperties(user: UserData, userSettings: UserSettings?) {
        setUser(user)
        // Sets User_Id through setUser, then Country from the user's ISO code.
        userProperties["Country"] = user.countryIso
    }

    fun setUserProperties(values: JSONObject) {
        // Each key of the JSON object becomes a user property and overwrites one of the same name.
        for (key in values.keys()) userProperties[key] = values.opt(key)
    }

    fun setUserData(user: UserData, userSettings: UserSettings?) = setUserProperties(user, userSettings)

    fun identify(user: UserData) = setUser(user)

    fun trackLogin(user: UserData) {
        setUser(user)
        // setUser runs first, so this login event already carries User_Id.
        record(AnalyticsEvent.CORE_LOGGED_IN, emptyArray())
    }

    fun trackPushNotifications(enabled: Boolean) {
        userProperties["Push_Notifications"] = enabled
    }

    fun trackNewsletterOptIn(optIn: Boolean) {
        userProperties["Newsletter_Opt_In"] = optIn
    }

    /**
     * initialise opens the basic Firebase path; start only marks the general tracker as started.
     */
    fun initialise(application: Application) = analytics.AnalyticsTracker.initBasic(application)

    fun start(application: Application) = analytics.AnalyticsTracker.init(application)
}
