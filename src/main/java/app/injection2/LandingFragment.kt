/*
 * Hosts the landing screen. It builds the view binding by hand from the inflated layout, wires the
 * start and have-account buttons, subscribes to the host activity's events, and plays the intro
 * video through a surface listener. The binding and media player are public fields shared with
 * those listeners, valid only between onCreateView and onDestroyView, which releases the player
 * and clears the binding. onViewCreated casts the host to LandingActivity, so any other host
 * activity throws ClassCastException.
 */
package app.injection2

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.LandingBinding
import app.events.UpdateCheckCallback
import com.app.tgtg.R
import com.app.tgtg.activities.access.landing.LandingActivity
import javax.inject.Inject
import app.auth.setVisible

class LandingFragment : BaseInjectFragment() {

    companion object {
        /**
         * Passed as the flag to the have-account button's ClickHandler.
         */
        const val FLAG_NONE = 0
    }

    /**
     * Public for the listeners in this package; null before onCreateView and after onDestroyView,
     * so the !! uses throw outside that span.
     */
    @JvmField var binding: LandingBinding? = null
    /**
     * Null when the fragment has no activity, intent or extras; when extras exist but lack the
     * key, Bundle.getBoolean yields false.
     */
    @JvmField var fromDeepLink: Boolean? = null
    /**
     * Replaced by the surface listener and released here, so at most one player is kept in this
     * field.
     */
    var mediaPlayer: MediaPlayer? = null

    @Inject

    lateinit var  eventTrackingManager: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val fr = inflater.inflate(
            R.layout.landing_testing_c_fragment,
            container,
            false,
        )

        // reports the first required child view that is missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + fr.resources.getResourceName(id))

        val btnHaveAccount = ViewBindings.findChildViewById<AppCompatButton>(
            fr,
            R.id.btnHaveAccount,
        ) ?: throw missingView(R.id.btnHaveAccount)
        val btnStart = ViewBindings.findChildViewById<AppCompatButton>(
            fr,
            R.id.btnStart,
        ) ?: throw missingView(R.id.btnStart)
        // The root must be a ConstraintLayout and is passed twice, as the binding root and as its
        // layout field.
        val constraint_lay = fr as ConstraintLayout
        val introVideoTextureView = ViewBindings.findChildViewById<TextureView>(
            fr,
            R.id.introVideoTextureView,
        ) ?: throw missingView(R.id.introVideoTextureView)
        val ivBackground = ViewBindings.findChildViewById<AppCompatImageView>(
            fr,
            R.id.ivBackground,
        ) ?: throw missingView(R.id.ivBackground)
        val tv_tit = ViewBindings.findChildViewById<TextView>(
            fr,
            R.id.tvTitle,
        ) ?: throw missingView(R.id.tvTitle)

        binding = LandingBinding(
            constraint_lay,
            btnHaveAccount,
            btnStart,
            constraint_lay,
            introVideoTextureView,
            ivBackground,
            tv_tit,
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released before the binding is cleared, and nothing needs the view
        // afterwards.
        releaseMediaPlayer()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Installs a fresh surface listener each time the fragment resumes.
        binding!!.introVideoTextureView.surfaceTextureListener =
            IntroVideoSurfaceListener(
                this,
            )
    }

    /**
     * Stops and releases any current player, then clears the field, so repeated calls do nothing
     * more.
     */
    fun releaseMediaPlayer() {
        mediaPlayer?.apply {
            stop()
            release()
        }
        mediaPlayer = null
    }

    fun trackButtonTap(isSignUp: Boolean) {
        // true maps to "Sign_Up" and false to "Sign_In", sent as the "Type" property.
        val actions = if (isSignUp) "Sign_Up" else "Sign_In"
        eventTrackingManager.trackWithProperty(
            AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS,
            "Type",
            actions,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val fr_intent = this.activity?.intent?.extras?.getBoolean("FROM_DEEP_LINK")
        fromDeepLink = fr_intent

        eventTrackingManager.track(AnalyticsEvent.CORE_LANDING_PRESENTED)

        binding!!.btnStart.setOnClickListener(
            LandingClickListener(this, 0),
        )
        binding!!.btnHaveAccount.setOnClickListener(
            ClickHandler(this, FLAG_NONE),
        )

        val fr_activ = (
            this
                .activity
        ) as LandingActivity
        // The subscription is added to the activity's disposables, so its lifetime follows the
        // activity rather than this view.
        val fr_a = fr_activ.observeEvents().subscribe(
            UpdateCheckCallback(
                this,
                1,
            ),
        )
        fr_activ.addDisposable(fr_a)

        // Below API 23 no listener is set, so no player is created and the still background stays
        // visible.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            binding!!.introVideoTextureView.setVisible(false)
            binding!!.ivBackground.setVisible(true)
        } else {
            binding!!.introVideoTextureView.surfaceTextureListener =
                IntroVideoSurfaceListener(
                    this,
                )
        }
    }


}
