/*
 * Builds the list of remaining post-purchase steps and hands it, with the receipt id, to
 * TransactionNavigator.
 */
package emailprompt

import android.app.Activity
import data.transactions.TransactionNavigator

/** Moves on from the email prompt: opens the next post-purchase step (without this one) and closes the prompt. */
class EmailNavigator(private val activity: Activity) {
    fun navigate(receiptId: String?, destinations: ArrayList<String>?) {
        // Copies the list so the caller's list keeps EMAIL_PROMPT; null counts as no steps.
        val next = ArrayList(destinations ?: arrayListOf())
        // remove drops only the first EMAIL_PROMPT entry.
        next.remove("EMAIL_PROMPT")
        TransactionNavigator.startNextStep(activity, receiptId, next)
    }
}
