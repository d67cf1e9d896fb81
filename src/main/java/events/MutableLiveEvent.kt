/*
 * setValue raises a pending flag, and each wrapping observer clears it atomically before passing
 * the value on, so only one observer sees each value. send uses setValue on the main thread and
 * postValue on other threads.
 */
package events

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, to the first active observer,
 * and is not replayed to observers that come later (e.g. after a configuration change).
 */
class MutableLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets exactly one wrapper win for each value; an observer that attaches
        // later finds the flag false and gets nothing.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    /** Observes the events, as [observe]. */
    fun observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Delivers [value] once, from any thread (as [send]). */
    fun post(value: T) = send(value)

    /** Delivers [value] once; from another thread it is handed to the main thread first. */
    fun send(value: T) {
        // postValue ends in setValue on the main thread, so the pending flag is raised on that
        // path too.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
