package app.order.reminder

import android.view.View
import android.widget.TextView

/** "Would buy again: yes": sends the answer and shows the thank-you. */
class WouldBuyAgainPositiveClickListener(private val button: TextView, private val card: ExpandableCardView) : View.OnClickListener {
    override fun onClick(v: View) {
        card.postWouldBuyAgain(true)
        card.animateWouldBuyAgain()
    }
}

/** "Would buy again: no": sends the answer and shows the thank-you. */
class WouldBuyAgainNegativeClickListener(private val button: TextView, private val card: ExpandableCardView) : View.OnClickListener {
    override fun onClick(v: View) {
        card.postWouldBuyAgain(false)
        card.animateWouldBuyAgain()
    }
}
