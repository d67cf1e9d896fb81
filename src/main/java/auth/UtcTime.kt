package auth

/** Seconds since the epoch (UTC). */
fun getUtcEpochSeconds(): Long = System.currentTimeMillis() / 1000
