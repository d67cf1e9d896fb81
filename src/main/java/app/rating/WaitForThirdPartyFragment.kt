/*
 * Full-screen dialog that can't be dismissed, shown while a payment is handled elsewhere. Its
 * arguments decide what it shows: an optional logo resource, an optional name resource that fills
 * two descriptions, and an order id. A logo animation is loaded from assets for a load listener.
 * The cancel button opens a confirm dialog whose negative choice runs the cancel-payment action
 * for that order.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieCompositionFactory
import app.databinding.WaitForThirdPartyBinding
import com.app.tgtg.R
import ui.debounce.setDebouncedClickListener

class WaitForThirdPartyFragment : DialogFragment() {

    /**
     * A result hook that a caller can set through the callback field.
     */
    interface Callback {
        fun onResult(result: String?)
    }

    companion object {
        internal const val initialRequestCode = 0
    }

    private lateinit var binding: WaitForThirdPartyBinding
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the full-screen theme applies to it.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
        binding = WaitForThirdPartyBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Done in onStart, when the dialog's window exists. The dialog is null if the fragment
            // is not shown as a dialog.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation);
        // Back presses and outside taps can't close it, so leaving goes through the cancel button.
        isCancelable = false

        // Without a logo argument the image is made INVISIBLE, so it still keeps its space in the
        // layout.
        if (requireArguments().containsKey("logo")) {
            binding.paymentLogo.setImageResource(requireArguments().getInt("logo", R.drawable.card_outline))  //Default card outline image
        } else {
            binding.paymentLogo.visibility = View.INVISIBLE
        }

        // The name argument is a string resource id, and its text fills the placeholder in both
        // descriptions. Without it, both descriptions are hidden but still take space.
        if (requireArguments().containsKey("name")) {
            val name: String = requireContext().getString(requireArguments().getInt("name"))
            val description_middle = requireContext().getString(R.string.waiting_third_party_description_middle)
            val description_middle_result = String.format(description_middle, name)
            val description_bottom = requireContext().getString(R.string.waiting_third_party_description_bottom)
            val description_bottom_result = String.format(description_bottom, name)

            binding.descriptionMiddle.text = description_middle_result
            binding.descriptionBottom.text = description_bottom_result
        } else {
            binding.descriptionMiddle.visibility = View.INVISIBLE
            binding.descriptionBottom.visibility = View.INVISIBLE
        }

        LottieCompositionFactory.fromAsset(context, "logo_animation.json").addListener(LottieLoadListener(this))

        // This is null if no orderId argument was given; it is handed on as it is to the cancel
        // action.
        val orderId = requireArguments().getString("orderId")

        binding.btnCancel.setDebouncedClickListener {
            // The confirm message names the payer only when a name argument exists; otherwise the
            // unformatted text is used.
            val descriptionPop = if (requireArguments().containsKey("name")) {
                val name: String = requireContext().getString(requireArguments().getInt("name"))
                val description: String = getString(R.string.waiting_third_party_popup_description)
                String.format(description, name)
            } else {
                getString(R.string.waiting_third_party_popup_description)
            }

            AlertDialogBuilder(requireActivity())
                                                 .apply {
                                                     setView(requireView())
                                                     setCancelable(true)
                                                     setTitle(R.string.waiting_third_party_popup_title)
                                                     setMessage(descriptionPop)
                                                     setPositiveText(R.string.waiting_third_party_popup_positive_btn)
                                                     // The positive choice runs no action, while the
                                                     // negative one runs the cancel action with this
                                                     // fragment and the order id.
                                                     setPositiveAction(NoOpAction)
                                                     setNegativeText(R.string.waiting_third_party_popup_negative_btn)
                                                     setNegativeAction(CancelPaymentAction(this@WaitForThirdPartyFragment, orderId))
                                                     show()
                                                 }
        }

    }
}
