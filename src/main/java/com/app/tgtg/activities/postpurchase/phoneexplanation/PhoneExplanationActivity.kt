/*
 * Shows a post-purchase screen explaining why a phone number is asked for, then moves to the next
 * checkout step through TransactionNavigator with the receipt id and destinations read from the
 * launching intent. The positive button and any eventStream() item clear the phone-explanation
 * setting and go forward. The negative button and back navigation set the setting to true and
 * slide out left to right. A Lottie animation loaded from assets is handed to a composition
 * listener bound to this activity.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import app.biodata.AppSettings2
import android.os.Bundle
import androidx.core.content.ContextCompat
import ui.debounce.DebouncedClickListener
import data.transactions.TransactionNavigator
import com.airbnb.lottie.LottieCompositionFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import j5.PhoneCompositionListener
import base.BaseActivity
import app.databinding.OnboardingPageBinding as OptInTemplateBinding

class PhoneExplanationActivity : BaseActivity() {
    lateinit var binding: OptInTemplateBinding

    var receiptId: String? = null

    companion object {
        const val FLAGS = 0
        const val INITIAL_VALUE = 0
    }
    /**
     * Null when the "DESTINATIONS" extra is missing; navigateNext then passes null on rather than
     * an empty list.
     */
    var destinations: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")

        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView((binding).root)

        // Set Labels
        binding.titleText.text = getString(com.app.tgtg.R.string.phone_explanation_title)
        binding.descriptionText.text = getString(com.app.tgtg.R.string.phone_explanation_description)
        binding.nextButton.text = getString(com.app.tgtg.R.string.phone_explanation_positive_button)
        binding.closeButton.text = getString(com.app.tgtg.R.string.phone_explanation_negative_button)
        binding.screenImage.setImageDrawable(ContextCompat.getDrawable(this, 2131231544))

        // The composition loads asynchronously, and its result reaches the
        // PhoneCompositionListener built with this activity rather than this method.
        LottieCompositionFactory.fromAsset(applicationContext, "message.json").addListener(PhoneCompositionListener(this))
        binding.animationView.playAnimation()
        // Analytics
        Analytics.tracker.trackScreen(AnalyticsEvent.SCREEN_PHONE_NUMBER)

        binding.nextButton.setOnClickListener(
            DebouncedClickListener {
                AppSettings2.setShowPhoneExplanation(false)
                this.navigateNext(false)
            }
        )

        binding.closeButton.setOnClickListener(
            DebouncedClickListener {
                AppSettings2.setShowPhoneExplanation(true)
                onBackPressed()
                overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_left_to_right, com.app.tgtg.R.anim.slide_out_from_left_to_right)
            }
        )

        // Items from eventStream() go through navigateNext(true), so the setting is cleared even
        // though no button was tapped.
        addDisposable(eventStream().subscribe {
            this.navigateNext(true)
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        AppSettings2.setShowPhoneExplanation(true)
        overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_left_to_right, com.app.tgtg.R.anim.slide_out_from_left_to_right)
    }

    /**
     * When isBackRequired is false the setting is not touched here, which is why the positive
     * button clears it before calling.
     */
    fun navigateNext(isBackRequired: Boolean) {

        if (isBackRequired == true) {
            AppSettings2.setShowPhoneExplanation(false)
        }

        TransactionNavigator.startNextStep(
            this,
            receiptId,
            destinations?.let { ArrayList(it) }
        )
    }

    /** Moves on to the next step (the prompt listeners' name for [navigateNext]). */
    fun proceed(isBackRequired: Boolean) = navigateNext(isBackRequired)
}
