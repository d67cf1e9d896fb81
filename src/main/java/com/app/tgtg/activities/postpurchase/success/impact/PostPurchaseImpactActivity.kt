/*
 * Shows the user's running bag count after a purchase and offers a prompt button until it has been
 * clicked once. The count and prompt flag come from the view model's getImpact, which reads
 * settings on each call. The animation view starts one second after onCreate, and half a second
 * later the digit view steps from the stored count to count plus one. updateButtons reads and
 * writes bound views, so it must run after binding is inflated. Leaving through the negative
 * button or system back ends with the same slide-out animation pair.
 */
package com.app.tgtg.activities.postpurchase.success.impact

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import com.app.tgtg.R
import analytics.AnalyticsEvent
import androidx.core.content.res.ResourcesCompat
import app.auth.setStatusBarColor
import app.postpurchase2.ComponentActivityBase
import app.databinding.PostPurchaseImpactViewBinding
import app.checkout.listeners.ClickHandler2

class PostPurchaseImpactActivity : ComponentActivityBase() {

    // Public for the click listeners; the JVM getter name leaves getViewModel() to the function.
    @get:JvmName("impactViewModel")
    val viewModel: PostPurchaseImpactViewModel by viewModels()
    lateinit var binding: PostPurchaseImpactViewBinding

    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setStatusBarColor(this, R.color.background_beige)

        binding = PostPurchaseImpactViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onViewsBound()
        updateButtons()

        // The stored count is shown first; the digit-only character list and decelerating
        // interpolator set how the later change to count plus one is drawn.
        binding.tvMagicBagNumber.text = viewModel.getImpact().magicBagCount.toString()
        binding.tvMagicBagNumber.setCharacterLists("0123456789")
        binding.tvMagicBagNumber.setTypeface(ResourcesCompat.getFont(this, R.font.gilroy_black))
        binding.tvMagicBagNumber.setAnimationInterpolator(DecelerateInterpolator())

        // Delays count from onCreate: the animation starts at 1,000 ms and the number changes at
        // 1,500 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.animationView.playAnimation()
        }, 1_000L)

        // For example, a stored count of 4 is displayed as 4, then as 5 here; the stored value
        // itself is not changed.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tvMagicBagNumber.text = (viewModel.getImpact().magicBagCount + 1).toString()
        }, 1_500L)

        binding.btnNegative.setOnClickListener { onBackPressed() }
        binding.btnPositive.setOnClickListener(ClickHandler2(this, 5))

        viewModel.analytics.trackScreen(AnalyticsEvent.SCREEN_PURCHASE_CELEBRATION)
    }

    /**
     * Both buttons follow one stored flag: while it is false the positive button shows and the
     * negative button has the negative label, and once it is true the positive button is gone and
     * the negative button takes the positive label.
     */
    fun updateButtons() {
        // The prompt button is only offered until the user has clicked it once
        binding.btnPositive.visibility =
            if (!viewModel.getImpact().hasClickedOnImpactPrompt) View.VISIBLE else View.GONE
        binding.btnNegative.text = getString(
            if (viewModel.getImpact().hasClickedOnImpactPrompt)
                R.string.purchase_success_impact_view_positive_btn
            else
                R.string.purchase_success_impact_view_negative_btn
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the slide pair replaces the default transition of the finishing
        // activity.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        /**
         * Fallback bag count when nothing is stored for the user; the impact view model reads it.
         */
        const val DEFAULT_VALUE = 0
    }
}
