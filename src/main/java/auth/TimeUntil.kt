package auth

import app.auth.getAdjustedTimeMillis
import app.auth.parseToMillis

/** Milliseconds from the server's current time until this server time; negative once it has passed or when absent. */
fun String?.millisUntil(): Long = parseToMillis(this) - getAdjustedTimeMillis()
