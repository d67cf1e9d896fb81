/*
 * Both buttons of the would-buy-again question share one handler. The handler marks only the
 * tapped button, green with white text, then has the card send the answer and play its animation.
 * The other button keeps its look.
 */
package app.order.reminder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/** "Would buy again: yes", as the discover card's ShortNewsClickListener kind 0. */
class WouldBuyAgainPositiveClickListener(private val button: TextView, private val card: ExpandableCardView) : View.OnClickListener {
    override fun onClick(v: View) = answer(button, card, true)
}

/** "Would buy again: no", as the discover card's TextAnnouncementClickListener kind 0. */
class WouldBuyAgainNegativeClickListener(private val button: TextView, private val card: ExpandableCardView) : View.OnClickListener {
    override fun onClick(v: View) = answer(button, card, false)
}

/** The tapped button turns green, the answer is sent and the thank-you shows. */
private fun answer(button: TextView, card: ExpandableCardView, wouldBuyAgain: Boolean) {
    button.background = button.context.getDrawable(R.drawable.round_corners_button_green)
    button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
    // The answer is sent before the animation starts.
    card.postWouldBuyAgain(wouldBuyAgain)
    card.animateWouldBuyAgain()
}
