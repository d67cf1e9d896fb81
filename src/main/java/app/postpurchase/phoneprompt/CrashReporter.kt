/*
 * Navigation contract the phone prompt calls; PhoneUpdater implements it.
 */
package app.postpurchase.phoneprompt

/** Moves on from the phone prompt once the number was saved or skipped. */
interface CrashReporter {
    fun navigate(destinations: ArrayList<String>, result: Boolean)
}
