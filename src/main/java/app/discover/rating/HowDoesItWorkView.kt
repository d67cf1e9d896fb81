/*
 * Shows the how-it-works card: binds the bucket title, toggles the close button, applies margins
 * and plays a Lottie logo animation. Each bind also stores a per-user first-shown timestamp if
 * none is saved yet. Taps open the how-it-works screen, and the close button goes through
 * CloseButtonClickListener, which runs selfRemovalRunnable. The shared animateLogo flag makes the
 * next bind fade the logo in after a short delay instead of playing it straight away.
 */
package app.discover.rating

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.databinding.AnimatedHeaderBinding
import app.auth.dpToPx
import app.discover.DiscoverRow
import app.discover.rows.HowItWorksRow as HowDoesItWorkRow
import app.biodata.AppSettings2
import app.biodata.UserDataManager

class HowDoesItWorkView(context: Context) : DiscoverRowView(context) {
    private lateinit var discoverRow: DiscoverRow
    @JvmField var binding: AnimatedHeaderBinding
    private lateinit var bucket: DiscoverBucket
    private var isCompact = false
    private var showCloseButton = true

    /**
     * Set by setSelfRemovalRunnable and run by CloseButtonClickListener; while null, closing
     * leaves the card in place.
     */
    internal var selfRemovalRunnable: Runnable? = null

    init {
        val inflater = LayoutInflater.from(context)

        binding = AnimatedHeaderBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The 300 ms fade to full opacity runs alongside the asynchronous asset load; playback starts
     * once the composition has loaded.
     */
    private fun startLogoAnimation() {
        binding.animationView.animate().alpha(1.toFloat()).duration = 300

        LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json").addListener { result ->
            binding.animationView.run {
                setComposition(result)
                playAnimation()
            }
        }
    }

    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow is HowDoesItWorkRow) {
            this.discoverRow = discoverRow
            bucket = discoverRow.bucket
            isCompact = discoverRow.isCompact
            showCloseButton = discoverRow.showCloseButton

            val userSettings = AppSettings2.usersettings

            UserDataManager.getInstance().run {
                // getLong returns 0 when the key is missing, so only the first bind for a user
                // stores a time and later binds keep it.
                val cardTimeStamp = userSettings.getLong(user.userId + "howDoesItWorkCardTimeStamp", 0)
                if (cardTimeStamp <= 0) {
                    val curTimeStamp: Long = System.currentTimeMillis()
                    userSettings.edit {
                        putLong(user.userId + "howDoesItWorkCardTimeStamp", curTimeStamp)
                    }
                }
            }

            binding.titleText.text = bucket.title
            if (showCloseButton) {
                binding.closeButton.visibility = View.VISIBLE
            } else {
                binding.closeButton.visibility = View.GONE
            }

            val params = (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams)
            // Compact cards keep the layout's own margins.
            if (!isCompact) {
                params.setMargins(dpToPx(8), 0, dpToPx(8), 0)
            }
            binding.rootLayout.layoutParams = params

            setDebouncedClickListener(HowDoesItWorkClickListener(this))
            binding.closeButton.setDebouncedClickListener(CloseButtonClickListener(this))

            // One-shot: the first bind after animateLogo is set hides the logo, waits 100 ms, then
            // fades it in. Clearing the flag makes every later bind play the animation without the
            // fade.
            if (animateLogo) {
                animateLogo = false
                binding.animationView.alpha = 0f
                Handler().postDelayed( {
                    startLogoAnimation()
                }, 100)
            } else {
                LottieCompositionFactory.fromAsset(context, "logo_animation_how_does_it_work.json").addListener { result ->
                    binding.animationView.run {
                        setComposition(result)
                        playAnimation()
                    }
                }
            }
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    companion object {
        /** The enabled flag the merged result callbacks read; off. */
        @JvmField val DEFAULT_ENABLED = false
        /**
         * Shared by every instance and consumed by the next setDiscoverRow call.
         */
        var animateLogo = false
        // Set while the main screen's update check after an in-app update is outstanding.
        var updateCheckPending = false
    }
}
