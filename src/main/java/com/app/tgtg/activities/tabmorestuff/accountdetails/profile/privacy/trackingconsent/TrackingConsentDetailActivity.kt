/*
 * A detail screen for one consent category, read from the "Details" Parcelable extra that
 * TrackingConsentActivity puts in. If the extra is missing or null, it shows a generic error toast
 * and closes. Otherwise it fills descriptionContainer in order: the category header, then for each
 * description its header followed by one BulletTextView per bullet.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.auth.dpToPx
import app.auth.setStatusBarColor
import app.databinding.ToolbarScrollBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import welrinia.ConsentDetailActivity
import androidx.core.widget.TextViewCompat

class TrackingConsentDetailActivity : ConsentDetailActivity() {
    private lateinit var binding: ToolbarScrollBinding

    /**
     * Each header is a full-width, wrap-height green bold text with 16dp side margins, 8dp above
     * and 6dp below.
     */
    fun createTitleView(@StringRes title: Int) = TextView(this).apply {
        setText(title)
        TextViewCompat.setTextAppearance(this, R.style.body_bold_green)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                16.dpToPx,
                8.dpToPx,
                16.dpToPx,
                6.dpToPx
            )
        }
    }

    /**
     * The reverse slide animation is applied after super, so leaving this screen mirrors the slide
     * used to open it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_detail_view)
        setStatusBarColor(window, this, android.R.color.white)
        // Both an absent key and a null value end in the error path.
        if (!intent.hasExtra("Details") || intent.getParcelableExtra<Parcelable>("Details") == null) {
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT)
                .show()
            finishAfterTransition()
        } else {
            // A Parcelable of another type would fail this cast, and only a null result skips the
            // filling below.
            val consentCategory =
                intent.getParcelableExtra<Parcelable?>("Details") as TrackingConsentCategory?
            binding.backButton.setOnClickListener { finish() }
            // Clearing first leaves only this category's views in the container.
            binding.descriptionContainer.removeAllViews()
            consentCategory?.let { category ->
                binding.toolbarTitle.setText(category.title)
                binding.descriptionContainer.addView(createTitleView(category.header))
                with(category.descriptions) {
                    forEach {
                        binding.descriptionContainer.addView(createTitleView(it.header))
                        // Bullets are string resource ids, so the setTitle(Int) overload resolves
                        // them through the view's context.
                        it.bulletPoints.forEach { bullet ->
                            binding.descriptionContainer.addView(BulletTextView(this@TrackingConsentDetailActivity).apply {
                                setTitle(bullet)
                            })
                        }
                    }
                }
                binding.descriptionContainer.requestLayout()

            }
            initializeConsentDialog()
        }
    }
}
