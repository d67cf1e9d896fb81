/*
 * Carries whether the failure was a network one; isOffline reads the same flag.
 */
package errors

/** A server call that failed; [isNetworkError] when the server could not be reached at all. */
class ApiErrorException(val isNetworkError: Boolean, cause: Throwable? = null) : Exception(cause) {
    val isOffline: Boolean get() = isNetworkError
}
