package app.discover.state

/**
 * What the discover, browse and favourites screens show instead of content: an empty or error
 * state, some with the action their button runs. Error and NoLocation also stand as plain values
 * (their companion) where no action is given.
 */
sealed class DiscoverState {
    object NoLocationSelected : DiscoverState()
    object NoInternet : DiscoverState()
    object NoConnection : DiscoverState()
    object Offline : DiscoverState()
    object Empty : DiscoverState()
    object EmptyState : DiscoverState()
    object Undefined : DiscoverState()
    object UndefinedError : DiscoverState()
    object NoGps : DiscoverState()
    object NotLiveHere : DiscoverState()
    object NoResultsLocation : DiscoverState()

    class ApiError(val action: Runnable) : DiscoverState()
    class UnknownError(val action: Runnable) : DiscoverState()
    class Retry(val action: () -> Unit) : DiscoverState()
    class ErrorState(val action: () -> Unit) : DiscoverState()
    class Filtered(val action: () -> Unit) : DiscoverState()
    class GenericError(val action: () -> Unit) : DiscoverState()
    class NoResultsFilter(val action: () -> Unit) : DiscoverState()
    class LocationPrompt(val action: () -> Unit) : DiscoverState()

    open class Error(val action: () -> Unit = {}) : DiscoverState() {
        companion object : Error()
    }

    open class NoLocation(val action: () -> Unit = {}) : DiscoverState() {
        companion object : NoLocation()
    }
}
