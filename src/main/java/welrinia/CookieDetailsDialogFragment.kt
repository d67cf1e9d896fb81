/*
 * Shows a dialog that fills nearly the whole screen and lists the details of one tracking consent
 * category, passed as a parcelable under "Details". onCreateView inflates the binding.
 * onViewCreated then fills descriptionLayout with the category header, and for each description a
 * header followed by one BulletTextView per bullet point. onStart sizes the window. Without
 * arguments, the dialog shows a generic error toast and dismisses itself.
 */
package welrinia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.auth.dpToPx
import app.databinding.ToolbarBaseBinding as CookiesDetailDialogFragmentBinding
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.BulletTextView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import java.util.Objects

class CookieDetailsDialogFragment : DialogFragment() {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var binding: CookiesDetailDialogFragmentBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the window service. requireNonNull
     * throws with the given message if the service is missing, so the cast never sees null.
     */
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager =
            Objects.requireNonNull(
                context.getSystemService(Context.WINDOW_SERVICE),
                "null cannot be cast to non-null type android.view.WindowManager"
            ) as WindowManager
        val display: Display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Builds a full-width, wrap-height TextView from a string resource id in the bold green body
     * style. It is used for the category header and for every description header.
     */
    private fun createHeaderView(header: Int): TextView {
        val textView = TextView(requireActivity())
        textView.setText(header)
        TextViewCompat.setTextAppearance(textView, R.style.body_bold_green)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are in dp and converted to pixels: 16 on each side, 8 above and 6 below, so
        // spacing stays the same at any density.
        lp.setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(6))
        textView.layoutParams = lp
        return textView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CookiesDetailDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // Dialog takes 90% of the screen in both directions
        val dialogHeight = (getDisplayMetrics(requireContext()).heightPixels * 0.9).toInt()
        val dialogWidth = (getDisplayMetrics(requireContext()).widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeArgs = if (arguments == null) null else arguments

        if (safeArgs != null) {
            val args: TrackingConsentCategory? = safeArgs.getParcelable("Details")
            // Existing children are cleared first so entries are not stacked twice. If arguments
            // exist but hold no Details parcel, the layout stays empty.
            binding.descriptionLayout.removeAllViews()
            if (args != null) {
                binding.toolbarTitleText.setText(args.title)
                binding.descriptionLayout.addView(createHeaderView(args.header))
                // Layout order follows list order. For two descriptions with 2 and 3 bullets, the
                // layout holds the category header, a header, 2 bullets, a header, then 3 bullets.
                for (des in args.descriptions) {
                    binding.descriptionLayout.addView(createHeaderView(des.header))
                    for (bullet in des.bulletPoints) {
                        val bulletTextView = BulletTextView(requireActivity())
                        bulletTextView.setTitle(bullet)
                        binding.descriptionLayout.addView(bulletTextView)
                    }
                }
                binding.descriptionLayout.requestLayout()
            }

        } else {
            // Missing arguments leave nothing to render, so the user sees a short generic error
            // and the dialog closes.
            Toast.makeText(
                requireContext(),
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }
}

/** The same details dialog under the name the consent dialog uses. */
typealias CookiesDetailFragment = CookieDetailsDialogFragment
