/*
 * Unwraps Event values for LiveData observers, skipping null events and events already handled.
 * The extension registers such an observer on a lifecycle owner.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [Event]s and passes on each content the first time it arrives. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        // A content that is itself null is never passed on, because let runs only on non-null
        // values.
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

/** Runs [block] with each event's content the first time it arrives. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner, EventObserver(block))
}
