/*
 * Routes an incoming deep-link intent to the screen its payload action names, then closes itself.
 * The intent URI is parsed into a DeepLink, and the action picks a branch. Partner login completes
 * a pending login through UserService. Payment and donation hand the same intent to
 * ItemViewActivity or DonationActivity. Everything else either applies a settings change in place
 * or restarts at SplashActivity carrying the payload. The partnerLoginOngoing preference gates the
 * partner login and is cleared here.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.auth.LaunchEvent
import app.auth.MainTab
import app.biodata.AppSettings
import app.biodata.UserDataManager
import base.BaseActivity
import com.app.tgtg.activities.SplashActivity
import com.app.tgtg.activities.access.landing.LandingActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.services.user.AuthPolling
import common.MultipartHeaders
import preferences.SharedPreferencesEditor
import app.services.user.UserService

class DeepLinkActivity : BaseActivity() {

    /**
     * Paths that reach a target screen call finish. A null or non-hierarchical URI, an unparsed
     * link or a partner login without its flag returns without starting or finishing anything.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = UserDataManager.instance.user
        val tmp = intent.data
        Log.d("MyStore", "data $tmp")
        if (tmp != null) {
            // Only hierarchical URIs are parsed, so an opaque URI such as mailto:x is ignored.
            if (tmp.isHierarchical) {
                val link = DeepLink(tmp)
                Log.d("DeepLinkActivity", "data: $tmp, payload: ${link.payload}, action: ${link.payload?.action}")
                // The actions are matched with contains and checked in order. An action containing
                // both partnerlogin and payment therefore takes the partner login branch.
                if ((link.payload?.action?.contains("partnerlogin") == true)) {
                    link.payload?.let { payload ->
                        if (AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)) {
                            SharedPreferencesEditor.putBoolean(AppSettings.appsettings, "partnerLoginOngoing", false)
                            // Without a payload value nothing happens. Otherwise the value and the
                            // payload's userId go to handlePartnerLogin with a success and a
                            // failure callback.
                            link.payload!!.value?.let { value ->
                                val userService = UserService()
                                userService.handlePartnerLogin(
                                    {
                                        // On success the login is tracked and the stored polling
                                        // id and both ongoing-login flags are cleared. Auth
                                        // polling then stops before MainActivity opens with the
                                        // splash launch event.
                                        Analytics.AnalyticsTracker.trackEvent(
                                            AnalyticsEvent.CORE_LOGGED_IN,
                                            mapOf(
                                                "Method" to "Email",
                                                "User_Type" to "Store",
                                                "Verification_Method" to "None"
                                            )
                                        )

                                        MultipartHeaders.putString(
                                            AppSettings.appsettings,
                                            "currentPollingId",
                                            null
                                        )

                                        SharedPreferencesEditor.putBoolean(AppSettings.appsettings, "partnerLoginOngoing", false)
                                        SharedPreferencesEditor.putBoolean(AppSettings.appsettings, "emailSignupOngoing", false)

                                        AuthPolling.stopPolling(this@DeepLinkActivity)

                                        val launchEvent = LaunchEvent.SHOW_SPLASH
                                        MainActivity.show(this@DeepLinkActivity, MainTab.DEFAULT, launchEvent)
                                        finish()
                                    }, {
                                        // On failure the callback's argument is shown as a long
                                        // toast, and the user returns to the landing screen.
                                        Toast.makeText(this@DeepLinkActivity, it, Toast.LENGTH_LONG).show()
                                        LandingActivity.show(this@DeepLinkActivity, false, null)
                                        finish()
                                    }, value, payload.userId
                                )
                            }
                        }
                    }

                } else if (link.payload?.action?.contains("payment") == true) {

                    // The original intent is retargeted to ItemViewActivity, so its URI and extras
                    // arrive unchanged.
                    intent.setClass(this, ItemViewActivity::class.java)
                    startActivity(intent)
                    finish()
                } else if (link.payload?.action?.contains("donation") == true) {
                    // The donation screen loads the item the link names.
                    link.payload?.id?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("itemId", it) }
                    // A missing or empty id adds no itemId extra, leaving DonationActivity with
                    // only what the intent already held.
                    intent.setClass(this, DonationActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    // This new intent shadows the activity's own. Its flags start SplashActivity
                    // in a new task and clear the existing one.
                    val intent = Intent(this, SplashActivity::class.java)
                    with(intent) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    // A link whose parsing failed is NONE and returns here without starting or
                    // finishing anything.
                    when (link.type) {
                        DeepLinkType.DEEPLINK -> {
                            // The payload is attached before the settings check, but the settings
                            // path never starts this intent. Only non-settings links carry it to
                            // SplashActivity.
                            intent.putExtra("DeepLinkPayload", link.payload)
                            val payload = link.payload
                            if (payload != null && payload.action == "settings") {
                                // Settings links are applied here without opening the app UI.
                                // Unknown sections do nothing, and finish runs for every section.
                                when (payload.section) {
                                    "email" -> {
                                        if (user.userId!!.isNotEmpty()) {
                                            // Only the exact value opt-in gives true. For example,
                                            // opt-out or a missing value both give false.
                                            val optIn = payload.value?.equals("opt-in") ?: false
                                            val userData = UserDataManager.instance.user
                                            if (userData.userId!!.isEmpty()) {
                                                Log.v(
                                                    "UPDATE_NOTIF_SETTINGS",
                                                    "userId missing"
                                                )
                                            } else {
                                                userData.wantsNewsletter = optIn
                                                // The update is launched asynchronously on
                                                // lifecycleScope, and the opt-in is tracked without
                                                // waiting for it.
                                                lifecycleScope.launch { updateUserData(userData) }
                                                Analytics.AnalyticsTracker.trackNewsletterOptIn(optIn)
                                            }
                                        }
                                    }
                                    "notifications" -> showNotificationSettings()
                                    else -> {
                                    }
                                }
                                finish()
                            } else {
                                startActivity(intent)
                                finish()
                            }
                        }

                        DeepLinkType.NONE -> return
                        else -> return
                    }
                }
            }
        }
    }

    /**
     * Opens the system notification settings for this app. API levels above N_MR1 (25) take the
     * package through android.provider.extra.APP_PACKAGE, and older ones through app_package and
     * app_uid.
     */
    private fun showNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }
}
