/*
 * Builds one shared instance lazily with double-checked locking. The volatile field gives a
 * lock-free fast path once the instance exists, and the creator is dropped after its single use so
 * whatever it captured can be collected.
 */
package app.auth

/**
 * Holds the one instance of T, created on first request from the argument given then (usually
 * a Context); later arguments are ignored.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }

    fun get(arg: A): T = getInstance(arg)
}
