package com.app.tgtg.activities.postpurchase.emailexplanation

import app.biodata.AppSettings2
import android.os.Bundle
import androidx.core.content.ContextCompat
import ui.debounce.DebouncedClickListener
import data.transactions.TransactionNavigator
import analytics.Analytics
import analytics.AnalyticsEvent
import base.BaseActivity
import app.databinding.OnboardingPageBinding as OptInTemplateBinding

class EmailExplanationActivity : BaseActivity() {

    lateinit var binding: OptInTemplateBinding

    var receiptId: String? = null
    var destinations: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras may be null if the caller did not set them; they are passed on to the next
        // step unchanged.
        receiptId = intent.getStringExtra("RECEIPT_ID")
        destinations = intent.getStringArrayListExtra("DESTINATIONS")

        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView((binding).root)

        // Set Labels
        binding.titleText.text = getString(com.app.tgtg.R.string.email_order_opt_in_title)
        binding.descriptionText.text = getString(com.app.tgtg.R.string.email_order_opt_in_description)
        binding.nextButton.text = getString(com.app.tgtg.R.string.email_order_opt_in_btn_yes)
        binding.closeButton.text = getString(com.app.tgtg.R.string.email_order_opt_in_btn_no)
        binding.screenImage.setImageDrawable(ContextCompat.getDrawable(this, com.app.tgtg.R.drawable.mail_opt_in))

        // Analytics
        Analytics.tracker.trackScreen(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)

        binding.nextButton.setOnClickListener(
            DebouncedClickListener {
                AppSettings2.setShowEmailExplanation(false)
                navigateNext(false)
            }
        )

        binding.closeButton.setOnClickListener(
            DebouncedClickListener {
                // onBackPressed sets the same flag again, so the choice is kept even if the order
                // of these two lines changes.
                AppSettings2.setShowEmailExplanation(true)
                onBackPressed()
                overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_left_to_right, com.app.tgtg.R.anim.slide_out_from_left_to_right)
            }
        )

        // Any item from the event stream also moves on, and navigateNext(true) clears the show
        // flag first, as the yes button does.
        addDisposable(eventStream().subscribe {
            this.navigateNext(true)
        })
    }


    /**
     * Leaving by back, by gesture or the close button, keeps the explanation on, so it shows again
     * on a later purchase.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppSettings2.setShowEmailExplanation(true)
        overridePendingTransition(com.app.tgtg.R.anim.slide_in_from_left_to_right, com.app.tgtg.R.anim.slide_out_from_left_to_right)
    }

    /**
     * isBackRequired true clears the show flag here; the yes button passes false because it has
     * already cleared it.
     */
    fun navigateNext(isBackRequired: Boolean) {

        if (isBackRequired == true) {
            AppSettings2.setShowEmailExplanation(false)
        }

        TransactionNavigator.startNextStep(
            this,
            receiptId,
            destinations?.let { ArrayList(it) }
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
