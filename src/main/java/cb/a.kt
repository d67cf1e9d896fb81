/*
 * Reads the app's restricted-data settings as JSON and keeps two sets of results: the names of
 * events flagged as deprecated in c, and the deprecated parameter names of other events in b.
 * b(events) then strips events whose name is in c from a list in place. Both methods return at
 * once while CrashShieldHandler marks this object as crashing, and pass any other throwable to it.
 */
package cb

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

/** Keeps the deprecated events and parameters from the app settings and filters those events out. */
object a {
    /**
     * Pairs an event name with the parameter names marked deprecated for that event.
     */
    class a_2(var a: String, var b: List<String>)

    /**
     * Filled only by a(); b() removes any event whose name is in this set.
     */
    val c = HashSet<String>()
    val b: MutableList<a_2> = ArrayList()
    /**
     * Gate for b(): while it is false, the list passed to b() is left unchanged.
     */
    var a_4 = false

    /** Removes the deprecated events from the given list */
    @JvmStatic
    fun b(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(a::class.java)) {
            return
        }
        try {
            if (!a_4) {
                return
            }
            // Removing through the iterator lets the list shrink during the walk; calling
            // events.remove in the loop would throw ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                if (c.contains(event.name)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, a::class.java)
        }
    }

    /** Method to load the deprecated events for the app */
    @Synchronized
    fun a() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId = FacebookSdk.getApplicationId()
            // With no settings for the app id, the method returns and the state from the last load
            // stays as it was.
            val settings = FetchedAppSettingsManager.queryAppSettings(applicationId, false) ?: return
            val eventsJson = settings.restrictiveDataSetting
            if (eventsJson != null && eventsJson.isNotEmpty()) {
                val jsonObject = JSONObject(eventsJson)
                // b is rebuilt on each load, so calling a() twice does not add the same entries
                // twice.
                b.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val currentKey = keys.next()
                    val deprecatedEvent = jsonObject.getJSONObject(currentKey)
                    if (deprecatedEvent != null) {
                        // Example:
                        // {"Purchase":{"is_deprecated_event":true},"Search":{"deprecated_param":["q"]}}
                        // puts "Purchase" in c and adds a_2("Search", ["q"]) to b.
                        if (deprecatedEvent.optBoolean("is_deprecated_event")) {
                            c.add(currentKey)
                        } else {
                            val deprecatedParams =
                                deprecatedEvent.optJSONArray("deprecated_param")
                            // An event with no deprecated_param array is still recorded, with an
                            // empty parameter list.
                            val event = a_2(currentKey, ArrayList())
                            if (deprecatedParams != null) {
                                event.b = Utility.convertJSONArrayToList(deprecatedParams)
                            }
                            b.add(event)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }
}
