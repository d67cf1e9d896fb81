/*
 * Routes a view click to one of several unrelated actions, chosen by an integer kind fixed at
 * construction and applied to a target cast to the type that kind expects. Kind 0 handles the
 * landing start button, either navigating by landing variant or first showing a consent dialog.
 * Kinds 1 to 5 act on a checkout fragment, two privacy activities, a server picker and a share
 * sheet, and any other kind forwards an in-app message click. A target of the wrong type for its
 * kind throws ClassCastException. The file also holds a server-loading helper and property aliases
 * for the message wrapper.
 */
package app.injection2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.auth.dimPopupBackground
import app.analytics.store.FeatureFlags
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.howitworks.listeners.MultiActionListener
import app.locationpicker.ItemClickListener
import app.rating.InstagramShareBottomSheet
import app.rating.ServerPicker
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription
import com.braze.models.inappmessage.IInAppMessageImmersive
import welrinia.WelriNiaFragment
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper as InAppMessageClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.debounce.DebouncedClickListener

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class LandingClickListener(
    private val target: Any,
    private val kind: Int,
    ) : View.OnClickListener {
    /**
     * Works only through the target's state and the singletons it reads; the listener itself keeps
     * no state between clicks.
     */
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val fr = target as LandingFragment
                // Comparing with true treats a null result like false, so consent that is unknown
                // goes to the dialog branch.
                if (AppSettings2.cookieConsent().isHandled == true) {
                    // Both branches log the tap as "Sign_Up" before doing anything else.
                    fr.trackButtonTap(true)
                    val fr_a = fr.requireActivity()

                    // Variants A and C both open SignUpOptionsActivity and B opens
                    // OnboardingActivity; any other value opens nothing after the tap is logged.
                    when (FeatureFlags.getLandingVariant()) {
                        "A" -> {
                            val sign_b = Intent(fr_a, SignUpOptionsActivity::class.java)
                            fr_a.startActivity(sign_b)
                            // Called right after startActivity so the slide animation replaces the
                            // default transition.
                            fr_a.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }

                        "B" -> {
                            val ob_intent = Intent(fr_a, OnboardingActivity::class.java)
                            fr_a.startActivity(ob_intent)
                            fr_a.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }

                        "C" -> {
                            val sign_b = Intent(fr_a, SignUpOptionsActivity::class.java)
                            fr_a.startActivity(sign_b)
                            fr_a.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                        }
                    }
                } else {

                    fr.trackButtonTap(true)

                    val fr_f = fr.parentFragmentManager
                    val fd_boo = fr.fromDeepLink

                    val user_man = UserDataManager.Companion.getInstance()
                    val is_logged = user_man.isLoggedIn()

                    // Handed to the consent dialog; it repeats the variant routing used in the
                    // branch above.
                    val on_navigate = OnboardingNavigationAction(fr)

                    // Its only effect is a null check on the fragment.
                    val fd_param2 = NoOpFragmentAction(fr)
                    val fd_bundle = Bundle()
                    // The app-start flag is always set, while the two flags below are added only
                    // when their values are known, so the dialog sees a missing key rather than
                    // false for an unknown state.
                    fd_bundle.putBoolean("IS_FROM_APP_START", true)
                    if (fd_boo != null) {
                        fd_bundle.putBoolean("IS_FROM_DEEPLINK", fd_boo)
                    }
                    if (is_logged != null) {
                        fd_bundle.putBoolean("IS_LOGGED_IN", is_logged)
                    }
                    val fd_frag = WelriNiaFragment(fd_param2, on_navigate)

                    fd_frag.setArguments(fd_bundle)
                    // The tag names this dialog inside the parent fragment manager.
                    fd_frag.show(fr_f, "Cookies Fragment")
                }
            }
            1 -> {
                val fr = target as EmbeddedCheckoutFragment
                fr.setPaymentOption(1)
            }

            2 -> {
                val fr = target as AlviZaActivity
                fr.finish()
            }
            3 -> {
                val fr = target as TrackingConsentActivity
                // A marketing category with two descriptions, each with two bullet strings, all
                // given as string resource ids.
                val tc_categ = TrackingConsentCategory(
                    "MARKETING",
                    R.string.privacy_tracking_consent_marketing_header,
                    R.string.privacy_tracking_consent_marketing_detail_description,
                    listOf(
                        TrackingConsentDescription(
                            R.string.privacy_tracking_consent_marketing_description_1,
                            listOf(
                                R.string.privacy_tracking_consent_marketing_description_1_bullet_1,
                                R.string.privacy_tracking_consent_marketing_description_1_bullet_2,
                            ),
                        ),
                        TrackingConsentDescription(
                            R.string.privacy_tracking_consent_marketing_description_2,
                            listOf(
                                R.string.privacy_tracking_consent_marketing_description_2_bullet_1,
                                R.string.privacy_tracking_consent_marketing_description_2_bullet_2,
                            ),
                        ),
                    ),
                )
                fr.openCategoryDetail(tc_categ)
            }
            4 -> {
                val fr = target as ServerPicker
                // Example: a first tap at 10000 ms sets the count to 1 and stores 10000; because
                // the stored time changes only on a reset, the window runs from the first tap, so
                // taps up to 13000 ms raise the count, and a tap at 13001 ms starts again at 1.
                val cur_time = System.currentTimeMillis()

                // taps within three seconds of the previous one are counted together
                if (fr.lastShownTime != 0L && cur_time - fr.lastShownTime <= 3000L) {
                    fr.selectedPosition++
                } else {
                    fr.lastShownTime = cur_time
                    fr.selectedPosition = 1
                }

                // The popup opens only when the count is exactly 7; further taps in the same
                // window go past 7 and open nothing.
                if (fr.selectedPosition == 7) {
                    val fr_b = fr.triggerView
                    val fr_a = fr.activity

                    val fr_m = fr_a.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                    // Inflated with no parent, since the popup window supplies its own container.
                    fr.anchor = fr_m.inflate(R.layout.debug_build_pop_up, null)

                    if (fr.anchor != null) {
                        // -2 and -1 are the platform's WRAP_CONTENT width and MATCH_PARENT height.
                        fr.popup = PopupWindow(fr.anchor, -2, -1)

                        val anch_vie = fr.anchor
                        fr.confirmButton = anch_vie!!.findViewById(R.id.btnConfirm)
                        fr.cancelButton = anch_vie.findViewById(R.id.btnCancel)
                        fr.serverRadioGroup = anch_vie.findViewById(R.id.rgServerSelector)

                        val fr_lifeS = fr.activity

                        // launch only when the activity provides a coroutine scope
                        if (fr_lifeS is CoroutineScope) {
                            // launch returns at once, so the popup is shown below without waiting
                            // for the server list to load.
                            fr_lifeS.launch {
                                fetchServers(fr)
                            }
                        }

                        fr.confirmButton?.setOnClickListener(
                            DebouncedClickListener(MultiActionListener(fr, 5))
                        )
                        fr.cancelButton?.setOnClickListener(
                            DebouncedClickListener(ItemClickListener(fr, 8))
                        )
                        // Focus is set before showing so the popup receives input from the start.
                        fr.popup!!.setFocusable(true)
                        // 17 is Gravity.CENTER, which centres the popup over the window that holds
                        // the trigger view.
                        fr.popup!!.showAtLocation(fr_b, 17, 0, 0)
                        dimPopupBackground(fr.popup!!)
                    }
                }
            }
            5 -> {
                val fr = target as InstagramShareBottomSheet
                // The sheet is dismissed first, then the story callback runs.
                fr.dismiss()
                fr.onStoryClick.run()
            }
            else -> {
                val fr = target as InAppMessageClickHandler

                val fr_mess = fr.message

                // For immersive messages, a tap on the whole message is forwarded only when it has
                // no buttons.
                if (fr_mess is IInAppMessageImmersive) {
                    if (fr_mess.messageButtons.isEmpty()) {
                        fr.listener.onClicked(fr.context, fr.button, fr.message)
                    }
                } else {
                    fr.listener.onClicked(fr.context, fr.button, fr_mess)
                }
            }
        }
    }
}

/** The debug server list, loaded into the picker's popup. */
internal suspend fun fetchServers(picker: ServerPicker) = app.rating.loadServerList(picker)

// The in-app message view wrapper's parts, under the names its click branch uses.
private val InAppMessageClickHandler.message get() = inAppMessage
/**
 * These aliases return the lifecycle listener, the message closer and the message view, in the
 * order the onClicked calls above pass them.
 */
private val InAppMessageClickHandler.listener get() = inAppMessageViewLifecycleListener
private val InAppMessageClickHandler.context get() = inAppMessageCloser
private val InAppMessageClickHandler.button get() = inAppMessageView
