/*
 * Each send posts its event to events rather than setting it directly; the observing screen
 * receives what is posted.
 */
package app.navigation

import events.MutableLiveEvent
import navigation.NavigationEvent

/** Where a view model sends the screens to open; its screen observes [events]. */
class NavigationChannel {
    val events = MutableLiveEvent<NavigationEvent>()

    fun send(event: NavigationEvent) {
        events.postValue(event)
    }
}
