/*
 * k only forwards to setValue, which hands the new value to active observers at once.
 */
package androidx.lifecycle

/** A MutableLiveData under its minified name; k sets the value (main thread). */
open class v_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        setValue(value)
    }
}
