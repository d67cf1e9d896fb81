/*
 * Shows one row of a price breakdown: a label and an amount, inflated from a layout and given the
 * same text appearance, which the isBold flag picks.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import androidx.core.widget.TextViewCompat

@SuppressLint("ViewConstructor")
internal class CheckoutPriceView(context: Context, label: String, amount: String, isBold: Boolean = false, set: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, null, defStyle) {

    init {
        inflate(context, R.layout.checkout_price_part_view, this)
        // Bold rows get the black medium style and others the smaller gray one, so the label and
        // amount always match.
        val textStyle = if (isBold) R.style.body_medium_black else R.style.body_small_medium_gray
        findViewById<TextView>(R.id.tvLabel).apply {
            TextViewCompat.setTextAppearance(this, textStyle)
            text = label
        }
        findViewById<TextView>(R.id.tvAmount).apply {
            TextViewCompat.setTextAppearance(this, textStyle)
            text = amount
        }
    }

}
