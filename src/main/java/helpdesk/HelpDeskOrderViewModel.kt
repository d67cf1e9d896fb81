/*
 * Holds the repository, order and toolbar title for the help desk order screen.
 */
package helpdesk

import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import repositories.HelpDeskOrderRepository

class HelpDeskOrderViewModel : ViewModel() {
    var repository: HelpDeskOrderRepository? = null
    var order: Order? = null
    val toolbarTitleRes = R.string.helpdesk_topic_toolbar_title
    /**
     * Evaluated only once, on first access, so setting order afterwards does not change this
     * value.
     */
    val hasOrder = lazy {
        order != null
    }
}
