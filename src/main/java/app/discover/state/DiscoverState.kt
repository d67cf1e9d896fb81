/*
 * Screens match on these states with is checks, so a check against a base class also matches its
 * named variants and its companion. For example, is NoInternet is true for NoConnection, Offline
 * and the bare NoInternet value. The action-taking states each keep one () -> Unit, and ApiError
 * and UnknownError adapt a Runnable into it.
 */
package app.discover.state

/**
 * What the discover, browse and favourites screens show instead of content: an empty or error
 * state, some with the action their button runs. Error and NoLocation also stand as plain values
 * (their companion) where no action is given. A state known under several names extends the one
 * the error view shows: NoInternet (NoConnection, Offline), NotLiveHere (nothing near: Empty,
 * EmptyState), NoResultsFilter (its action clears the filter: ErrorState, Filtered) and
 * LocationPrompt (an error whose button runs its action: ApiError, UnknownError, Retry, GenericError, Error).
 */
sealed class DiscoverState {
    object NoLocationSelected : DiscoverState()
    open class NoInternet : DiscoverState() {
        /**
         * The companion is itself a NoInternet, so the class name can be used as a value.
         */
        companion object : NoInternet()
    }
    object NoConnection : NoInternet()
    object Offline : NoInternet()
    object Empty : NotLiveHere()
    object EmptyState : NotLiveHere()
    object Undefined : DiscoverState()
    object UndefinedError : DiscoverState()
    object NoGps : DiscoverState()
    open class NotLiveHere : DiscoverState() {
        companion object : NotLiveHere()
    }
    object NoResultsLocation : DiscoverState()

    /**
     * action::run wraps the Runnable, which runs only when the state's action is invoked.
     */
    class ApiError(action: Runnable) : LocationPrompt(action::run)
    class UnknownError(action: Runnable) : LocationPrompt(action::run)
    class Retry(action: () -> Unit) : LocationPrompt(action)
    class ErrorState(action: () -> Unit) : NoResultsFilter(action)
    class Filtered(action: () -> Unit) : NoResultsFilter(action)
    class GenericError(action: () -> Unit) : LocationPrompt(action)
    open class NoResultsFilter(val action: () -> Unit) : DiscoverState()
    open class LocationPrompt(val action: () -> Unit) : DiscoverState()

    /**
     * The default action does nothing, and that empty action is what the companion value carries.
     */
    open class Error(action: () -> Unit = {}) : LocationPrompt(action) {
        companion object : Error()
    }

    open class NoLocation(val action: () -> Unit = {}) : DiscoverState() {
        companion object : NoLocation()
    }
}
