package cb

import lb.k0_2
import lb.x_2
import org.json.JSONObject
import xa.k_2
import ya.d_2

/** Keeps the deprecated events and parameters from the app settings and filters those events out. */
object a {
    class a_2(var a: String, var b: List<String>)

    val c = HashSet<String>()
    val b: MutableList<a_2> = ArrayList()
    var a_4 = false

    /** Removes the deprecated events from the given list */
    @JvmStatic
    fun b(events: MutableList<d_2>) {
        // Skips all filtering once this class has been disabled after an earlier failure.
        if (qb.a.b(a::class.java)) {
            return
        }
        try {
            // Until a() has loaded the settings flag, the list is left untouched.
            if (!a_4) {
                return
            }
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                // Removal goes through the iterator so the list can shrink during the loop without
                // a concurrent modification error.
                if (c.contains(event.d)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            qb.a.a(e, a::class.java)
        }
    }

    /** Method to load the deprecated events for the app */
    @Synchronized
    fun a() {
        if (qb.a.b(this)) {
            return
        }
        try {
            val applicationId = k_2.c()
            // With no settings fetched for this app, the existing deprecated lists are kept as
            // they are.
            val settings = x_2.f(applicationId, false) ?: return
            val eventsJson = settings.o
            if (eventsJson != null && eventsJson.isNotEmpty()) {
                val jsonObject = JSONObject(eventsJson)
                // Only the parameter list is cleared before a reload; names already in c stay, so
                // c only ever grows.
                b.clear()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val currentKey = keys.next()
                    val deprecatedEvent = jsonObject.getJSONObject(currentKey)
                    if (deprecatedEvent != null) {
                        // A fully deprecated event is dropped by name; otherwise only its listed
                        // parameters are recorded, with an empty list when "deprecated_param" is
                        // absent.
                        if (deprecatedEvent.optBoolean("is_deprecated_event")) {
                            c.add(currentKey)
                        } else {
                            val deprecatedParams =
                                deprecatedEvent.optJSONArray("deprecated_param")
                            val event = a_2(currentKey, ArrayList())
                            if (deprecatedParams != null) {
                                event.b = k0_2.f(deprecatedParams)
                            }
                            b.add(event)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            qb.a.a(e, this)
        }
    }
}
