package ui.debounce

import androidx.core.util.Consumer

import android.view.View

/**
 * Helper listener to wrap the click action in a [View.OnClickListener]<br></br><br></br>
 * With protection against double click
 *
 */
open class DebouncedClickListener(open val viewConsumer: Consumer<in View>? = null) :
    ClickThrottle(),
    View.OnClickListener {

    var clickAction: ((View) -> Unit)? = null

    /**
     * Both the consumer and the action run on the same accepted click, consumer first; a throttled
     * click runs neither.
     */
    override fun onClick(v: View) {
        if (shouldProceed()) {
            viewConsumer?.accept(v)
            clickAction?.invoke(v)
        }
    }
}
