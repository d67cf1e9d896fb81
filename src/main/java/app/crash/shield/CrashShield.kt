package app.crash.shield

import data.transactions.v_2
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import nb.b_2
import xa.k_2
import xa.r_2
import xa.y_2

/** 例外を起こしたオブジェクトを弱参照で記録する */
object CrashShield {
    @JvmField
    var enabled = false

    @JvmField
    val trackedObjects: MutableSet<Any?> = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    /**
     * Does nothing unless enabled. The object is recorded before the y_2 check, so it is tracked
     * even when no report is sent.
     */
    @JvmStatic
    fun reportCrash(throwable: Throwable, any: Any?) {
        if (!enabled) {
            return
        }
        trackedObjects.add(any)
        val entries: HashSet<r_2> = k_2.a_4
        if (!y_2.c()) {
            return
        }
        v_2.a(throwable)
        b_2(throwable, b_2.b_3.CrashShield, null).c()
    }

    @JvmStatic
    fun isRegistered(any: Any?): Boolean {
        return trackedObjects.contains(any)
    }
}
