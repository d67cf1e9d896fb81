/*
 * Stores each object passed to reportCrash while enabled, answers isRegistered from that set, and
 * saves a CrashShield instrument record only when automatic app-event logging is also on.
 */
package app.crash.shield

import data.transactions.v_2
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.instrument.InstrumentData

/** 例外を起こしたオブジェクトを弱参照で記録する */
object CrashShield {
    @JvmField
    var enabled = false

    @JvmField
    val trackedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmStatic
    fun reportCrash(throwable: Throwable, any: Any?) {
        if (!enabled) {
            return
        }
        trackedObjects.add(any)
        val entries: Set<LoggingBehavior> = FacebookSdk.getLoggingBehaviors()
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return
        }
        v_2.a(throwable)
        InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
    }

    @JvmStatic
    fun isRegistered(any: Any?): Boolean {
        return trackedObjects.contains(any)
    }
}
