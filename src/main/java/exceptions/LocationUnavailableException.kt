package exceptions

/**
 * No location could be had. [isResolvable] says whether the user can fix it (grant the
 * permission, switch location on).
 */
class LocationUnavailableException(val isResolvable: Boolean) : Exception("Location unavailable")
