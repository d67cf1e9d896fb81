/*
 * Shows a title and text from string arguments in the info_dialog layout. Its close button gets a
 * ViewClickListener of kind 8 holding this fragment. The nested Callback is a separate contract,
 * declared here, for checkout steps and payment results.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.observers.ViewClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** A dialog explaining something on the item screen: a title and a text (arguments "title", "text") and a close button. */
class InfoDialogFragment : DialogFragment() {

    /** The item screen's checkout hooks (checkout by code, by payload, by redirect; payment and order updates). */
    interface Callback {
        fun onCheckoutWithCode(item: Item, couponCode: String)
        /**
         * isDonation marks the payload as a donation.
         */
        fun onCheckoutWithPayload(item: Item, paymentPayload: String, isDonation: Boolean)
        fun onCheckoutRedirect(item: Item, paymentPayload: String)
        /**
         * hideLoadingDialog tells the host whether to close its loading dialog as well.
         */
        fun onPaymentFinished(hideLoadingDialog: Boolean)
        fun onOrderStatusChanged(status: String)
    }

    /**
     * The layout is inflated without attaching; the fragment manager adds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.info_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument leaves the text empty.
        view.findViewById<TextView>(R.id.infoTitle).text = arguments?.getString("title")
        view.findViewById<TextView>(R.id.infoText).text = arguments?.getString("text")
        view.findViewById<View>(R.id.infoCloseButton).setOnClickListener(ViewClickListener(this, 8))
    }
}
