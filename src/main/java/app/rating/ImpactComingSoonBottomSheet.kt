/*
 * Shows a teaser sheet with thumbs-up and thumbs-down choices and reports a choice to the server.
 * onViewSelected restyles the chosen view right away, then sends the update on an IO coroutine.
 * Only after the server accepts it does it mark the prompt as clicked in local settings and play a
 * short confirmation animation before the sheet dismisses itself. Any failure along the way ends
 * in an error toast and leaves the local flag unset.
 */
package app.rating

import analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.api.ApiClient
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.Impact
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ImpactComingSoonBottomsheetBinding
import network.isHttpError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.PrimaryClickListener
import app.onboarding.SecondaryClickListener
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.auth.TokenUtil
import app.auth.dpToPx
import app.auth.postErrorToast

class ImpactComingSoonBottomSheet(val activity: Activity) :
        BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    val binding = ImpactComingSoonBottomsheetBinding.bind(
            layoutInflater.inflate(R.layout.impact_coming_soon_bottomsheet, null, false))

    val viewModel = lazy {
        LoadingPopup(activity)
    }

    /**
     * Sets up the layout and the window animation, and gives each thumbs view a listener built
     * around this sheet. The teaser screen view is logged once each time a sheet is constructed.
     */
    init {
        setContentView(binding.root)
        window?.attributes?.windowAnimations = R.style.DialogAnimation

        binding.llThumbsUp.setOnClickListener(PrimaryClickListener(this, 10))
        binding.llThumbsDown.setOnClickListener(SecondaryClickListener(this, 9))

        Analytics.trackEvent(AnalyticsEvent.SCREEN_IMPACT_TEASER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun applySelectedStyle(background: ImageView, textView: TextView, container: LinearLayout) =
        onViewSelected(background, textView, container)

    /**
     * The styling happens at once on the calling thread, before any network work, so a tap gets
     * feedback even if the request later fails; nothing here reverts the style on failure.
     */
    fun onViewSelected(background: ImageView, textView: TextView, container: LinearLayout) {
        ImageViewCompat.setImageTintList(
                background,
                ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white))
        )
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        container.background = AppCompatResources.getDrawable(context, R.drawable.button_impact_selected_bg)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The token is checked before the first attempt; an exception from this check,
                // from the retry or from a non-401 failure falls through to the outer catch.
                TokenUtil.validateToken()
                try {
                    updateImpactPromptClicked()
                } catch (error: Exception) {
                    // On 401 the token is refreshed once and the request retried
                    if (error.isHttpError(401) && TokenUtil.refreshToken()) {
                        updateImpactPromptClicked()
                    } else {
                        throw error
                    }
                }
                // Reached only after the server accepted the update, so the local flag is saved
                // only on success; view and settings work switches to the main thread.
                withContext(Dispatchers.Main) {
                    val impact = AppSettings2.getImpact()
                    impact.hasClickedOnImpactPrompt = true
                    AppSettings2.saveImpact(impact)

                    // The thumbs views fade out over 350 ms. The confirmation views start
                    // invisible and 8 dp low, then between 350 ms and 700 ms fade in and move by
                    // minus their own offset, ending at translationY 0.
                    binding.llThumbsDown.animate().alpha(0f).setDuration(350)
                    binding.llThumbsUp.animate().alpha(0f).setDuration(350)

                    binding.ivConfirmation.alpha = 0f
                    binding.ivConfirmation.translationY = dpToPx(8).toFloat()
                    binding.ivConfirmation.visibility = View.VISIBLE
                    binding.ivConfirmation.animate().alpha(1f).setDuration(350).startDelay = 350
                    binding.ivConfirmation.animate().translationYBy(-binding.ivConfirmation.translationY)
                            .setDuration(350)
                            .startDelay = 350

                    binding.tvConfirmation.alpha = 0f
                    binding.tvConfirmation.translationY = dpToPx(8).toFloat()
                    binding.tvConfirmation.visibility = View.VISIBLE
                    binding.tvConfirmation.animate().alpha(1f).setDuration(350).startDelay = 350
                    binding.tvConfirmation.animate().translationYBy(-binding.tvConfirmation.translationY)
                            .setDuration(350)
                            .startDelay = 350

                    // Dismisses 1300 ms after this point, which leaves the finished confirmation
                    // on screen for about 600 ms.
                    Handler(Looper.getMainLooper()).postDelayed(
                            { dismiss() }, 1300)
                }
            } catch (e: Throwable) {
                // Covers token validation, both request attempts and a missing user id, all
                // reported through an error toast.
                postErrorToast(context, e)
            }
        }
    }

    private suspend fun updateImpactPromptClicked() {
        // Creates the shared client lazily when none exists yet, without request logging.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient(true, false)
        }

        // The current user's id must be set; the !! turns a null id into an exception that the
        // caller's catch reports.
        ApiClient.instance!!.apiService.updateImpactPromptClicked(
                UserDataManager.instance.getUser().userId!!, Impact(0, true))
    }
}
