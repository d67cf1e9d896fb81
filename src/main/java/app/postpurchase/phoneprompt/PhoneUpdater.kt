/*
 * Implements the phone prompt's navigation by starting the next post-purchase step for the
 * receipt.
 */
package app.postpurchase.phoneprompt

import android.app.Activity
import data.transactions.TransactionNavigator

/** The phone prompt's navigator: opens the next post-purchase step (without this one) and closes the prompt. */
class PhoneUpdater(private val activity: Activity, private val receiptId: String?) : CrashReporter {
    override fun navigate(destinations: ArrayList<String>, result: Boolean) {
        // The list is copied so the caller's list keeps the prompt entry. remove drops only the
        // first PHONE_PROMPT.
        val next = ArrayList(destinations)
        next.remove("PHONE_PROMPT")
        TransactionNavigator.startNextStep(activity, receiptId, next)
    }
}
