/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package intents

import android.content.Intent

/** Something that takes an intent handed to it (the order dispatcher's kind 3). */
fun interface IntentHandler {
    fun handle(intent: Intent)
}
