/*
 * Runs the purchase success screen. It crops and shows a bag image, loads and later plays an
 * animation, and builds a row of share buttons from the apps installed on the device. The view
 * model holds the share context and callback manager created here, and onDestroy clears both. A
 * share tap disables every share button and shows the loading popup. View model events then hide
 * the popup and either launch a share intent or re-enable the buttons, and onResume and dialog
 * cancel also re-enable them. Both bottom buttons leave through goBackOrShowDestinations.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.activity.viewModels
import data.transactions.TransactionNavigator
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import ui.debounce.setDebouncedClickListener
import app.share2.ShareContext
import app.share2.SharingButtonTag
import app.auth.dpToPx
import app.auth.setStatusBarColor
import com.facebook.internal.CallbackManagerImpl as FacebookCallbackManager
import base.BaseActivity
import app.rating.LoadingPopup
import app.databinding.PurchaseSuccessViewBinding
import com.facebook.CallbackManager

class PurchaseSuccessActivity : BaseActivity(), DialogInterface.OnCancelListener {

    val viewModel: PurchaseSuccessViewModel by viewModels()
    lateinit var binding: PurchaseSuccessViewBinding
    private lateinit var callbackManager: CallbackManager
    /**
     * Built lazily on first access, which happens after setContentView, since onResume calls hide.
     */
    val tracker by lazy { LoadingPopup(this) }
    /**
     * Holds every share button added to the layout, so a tap, share completion, cancel and resume
     * can switch all of them together.
     */
    private val sharingButtons = ArrayList<Button>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(window, this, R.color.background_beige)

        binding = PurchaseSuccessViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        callbackManager = FacebookCallbackManager()
        // Handed to the view model so its share handling can use it; onActivityResult forwards
        // results to this same instance.
        viewModel.callbackManager = callbackManager

        // Drawable resource id
        val default = BitmapFactory.decodeResource(resources, R.drawable.purchase_success_magic_bag)
        // Keeps the full bitmap width but only the top 210 dp of height, converted to pixels, so
        // the lower part of the image is cut off.
        val magicBag = Bitmap.createBitmap(default, 0, 0, default.width, dpToPx(210))

        binding.tophalfImage.setImageBitmap(magicBag)

        // Loads asynchronously; the listener sets the composition once it is ready, and
        // onAttachedToWindow starts playback 500 ms after attach.
        LottieCompositionFactory.fromAsset(applicationContext, "purchase_success_animation.json")
            .addListener { binding.animationView.setComposition(it) }

        val sharer = ShareContext(this)
        viewModel.sharer = sharer

        val buttons = arrayListOf<Button>()

        if (sharer.isAppInstalled("com.facebook.katana"))
            buttons += sharer.createShareButton(SharingButtonTag.FACEBOOK, R.drawable.share_button_facebook_purchase)
        if (sharer.isAppInstalled("com.instagram.android"))
            buttons += sharer.createShareButton(SharingButtonTag.INSTAGRAM, R.drawable.share_button_instagram_purchase)
        if (sharer.isAppInstalled("com.snapchat.android"))
            buttons += sharer.createShareButton(SharingButtonTag.SNAPCHAT, R.drawable.share_button_snapchat_purchase)
        // Order fixes the row: three app buttons if installed, this one only when at most two are
        // already in, then the generic button always last; with all four apps installed, three
        // precede this check, so the row has four buttons.
        if (sharer.isAppInstalled("com.twitter.android") && buttons.size <= 2)
            buttons += sharer.createShareButton(SharingButtonTag.TWITTER, R.drawable.share_button_twitter_purchase)
        buttons += sharer.createShareButton(SharingButtonTag.GENERIC, R.drawable.share_button_generic_purchase)

        for (button in buttons) {
            binding.sharingLayout.addView(button)
            sharingButtons += button

            button.setOnClickListener {
                // All share buttons are disabled while a share is in progress, and re-enabled when
                // the loading popup is hidden or cancelled.
                sharingButtons.forEach { it.isClickable = false }
                tracker.show(binding.root)
                // The tag is cast to SharingButtonTag, so each button from createShareButton must
                // carry one; the safe call skips sharing when sharer was cleared.
                viewModel.sharer?.share(it.tag as SharingButtonTag, viewModel.getSharingUrl())
            }
        }

        onContentReady()

        // A share intent hides the popup and launches with request code 0, and its result returns
        // through onActivityResult.
        viewModel.shareIntentEvent.observe(this) {
            tracker.hide()
            startActivityForResult(it, 0)
        }

        // A finished share hides the popup and makes every share button tappable again.
        viewModel.sharedEvent.observe(this) {
            tracker.hide()
            sharingButtons.forEach { it.isClickable = true }
        }

        // Closing from the view model uses the same slide pair as back navigation.
        viewModel.dismissEvent.observe(this) {
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }

        binding.btnNegative.setDebouncedClickListener {
            goBackOrShowDestinations(this)
        }

        binding.btnPositive.setDebouncedClickListener {
            goBackOrShowDestinations(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on after the base handling, so a share flow using this callback manager
        // receives its outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Re-enables the share buttons the same way the sharedEvent path does.
        sharingButtons.forEach { it.isClickable = true }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        tracker.hide()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Handler(Looper.getMainLooper()).postDelayed({ binding.animationView.playAnimation() }, 500L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model can outlive this activity, and the share context was built from it, so
        // both references are dropped here.
        viewModel.sharer = null
        viewModel.callbackManager = null
    }

    override fun onResume() {
        super.onResume()
        // Returning from another app lands here, so the popup is hidden and the buttons are
        // re-enabled even if no sharedEvent arrived.
        tracker.hide()
        sharingButtons.forEach { it.isClickable = true }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Finishes with the slide pair when the destination list is empty; otherwise passes the
         * saved RECEIPT_ID and the destinations to TransactionNavigator to open the next step.
         */
        fun goBackOrShowDestinations(activity: PurchaseSuccessActivity) {
            if (activity.viewModel.getDestinations().isEmpty()) {
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            } else {
                TransactionNavigator.startNextStep(
                    activity,
                    activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                    activity.viewModel.getDestinations(),
                )
            }
        }
    }
}
