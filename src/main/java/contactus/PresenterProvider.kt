/*
 * Supplies a new ActionHolder on each call; the context must be an Activity, or the cast throws
 * ClassCastException.
 */
package contactus

import android.app.Activity
import android.content.Context
import popups.ActionHolder

@Suppress("DEPRECATION")
class PresenterProvider(private val context: Context) : Function0<ActionHolder> {
    override fun invoke(): ActionHolder =
        ActionHolder(context as Activity)
}
