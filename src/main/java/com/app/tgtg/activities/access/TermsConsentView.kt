/*
 * Shows a terms-and-conditions checkbox and a mail-consent checkbox inside a constraint layout,
 * and reports one combined consent value through onChecked. Child views come from
 * R.layout.terms_check_view and are looked up once, then reused from viewCache. applyLinkedTerms
 * turns the terms text into links whose clicks open pages only when a country is set and the
 * network is connected. Both checkboxes get listeners in init that receive this view. Until
 * country is set, notifyConsentChanged keeps the visible terms box unchecked.
 */
package com.app.tgtg.activities.access

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

import app.access.signup.TermsConsentCheckListener as MailConsentListener
import app.access.signup.TermsConsentCheckListenerCopy as TermsListener
import app.auth.isNetworkConnected
import launcher.ExternalAppLauncher

class TermsConsentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Maps layout ids to child views found by findCachedView. A null entry counts as not yet
     * found, so a missing id is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    var onChecked: ((Boolean) -> Unit)? = null
    var country: Country? = null
        set(value) {
            field = value
            findCachedView<AppCompatCheckBox>(R.id.cbTerms)?.let {
                // Every assignment, even of the same country, unchecks the terms box, so consent
                // has to be given again after a change.
                cbTerms -> cbTerms.isChecked = false
                if (value != null) findCachedView<TextView>(R.id.tvTerms)?.let { tvTerms ->
                    tvTerms.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

    init {
        inflate(context, R.layout.terms_check_view, this)

        findCachedView<AppCompatCheckBox>(R.id.cbMailConsent)?.let { mailCheckbox ->
            mailCheckbox.setOnCheckedChangeListener(MailConsentListener(this))
        }
        findCachedView<AppCompatCheckBox>(R.id.cbTerms)?.let { termsCheckbox ->
            termsCheckbox.setOnCheckedChangeListener(TermsListener(this))
        }
        // The string has four placeholders for link open and close tags. Filling them with empty
        // strings gives plain text until applyLinkedTerms adds links.
        findCachedView<TextView>(R.id.tvTerms)?.text =
            resources.getString(R.string.terms_agree_terms_and_conditions).format("", "", "", "")
    }

    /**
     * With the terms box visible, the argument is ignored and the result is both boxes ANDed:
     * terms checked and mail unchecked reports false. With it hidden, isChecked passes straight
     * through.
     */
    fun notifyConsentChanged(isChecked: Boolean) {
        val isTermsVisible = findCachedView<AppCompatCheckBox>(R.id.cbTerms)!!.visibility == View.VISIBLE
        if (isTermsVisible) {
            // With no country, the terms box is forced back to unchecked and onChecked is not
            // called.
            if (country == null) {
                findCachedView<AppCompatCheckBox>(R.id.cbTerms)!!.isChecked = false
                return
            }
            val isMailConsentChecked = findCachedView<AppCompatCheckBox>(R.id.cbMailConsent)!!.isChecked
            val isTermsAccepted = findCachedView<AppCompatCheckBox>(R.id.cbTerms)!!.isChecked
            onChecked?.invoke(isMailConsentChecked && isTermsAccepted)
        } else
            onChecked?.invoke(isChecked)
    }

    fun applyLinkedTerms(activity: Activity, resId: Int, termsUrl: String, privacyUrl: String) {

        // The four arguments wrap the terms and privacy parts in anchor tags, which Html.fromHtml
        // turns into URLSpans.
        val agreeTermsStringFormatted = String.format(
            resources.getString(resId),
            "<a href='$termsUrl'>",
            "</a>",
            "<a href='$privacyUrl'>",
            "</a>"
        )

        // The flagged fromHtml overload exists only from API 24 (N); older devices use the
        // single-argument form.
        val sp = SpannableString(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(agreeTermsStringFormatted, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(agreeTermsStringFormatted)
        )
        findCachedView<TextView>(R.id.tvTerms)!!.setLinkTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.black
            )
        )

        // Each URLSpan is replaced by a LinkHandler over the same range, so a tap runs the country
        // and network checks instead of the default URL handling.
        for (urlSpan in sp.getSpans<URLSpan>(0, sp.length, URLSpan::class.java)) {
            val linkHandler = LinkHandler(activity, urlSpan.url)
            val start = sp.getSpanStart(urlSpan)
            val end = sp.getSpanEnd(urlSpan)
            sp.removeSpan(urlSpan)
            sp.setSpan(linkHandler, start, end, 0)
        }

        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        findCachedView<TextView>(R.id.tvTerms)!!.movementMethod = LinkMovementMethod.getInstance()
        findCachedView<TextView>(R.id.tvTerms)!!.text = sp
        // The accessibility label is the same resource with empty placeholders, so it carries no
        // markup.
        val acc = resources.getString(resId).format("", "", "", "")
        findCachedView<CheckBox>(R.id.cbTerms)!!.contentDescription = acc
    }

    fun setMailConsentVisible(isVisible: Boolean) {
        // Hiding the mail box also checks it, so the AND in notifyConsentChanged depends only on
        // the terms box. Showing it leaves it unchecked.
        findCachedView<AppCompatCheckBox>(R.id.cbMailConsent)!!.isChecked = !isVisible
        findCachedView<AppCompatCheckBox>(R.id.cbMailConsent)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        findCachedView<TextView>(R.id.tvMailConsent)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTermsVisible(isVisible: Boolean) {
        findCachedView<AppCompatCheckBox>(R.id.cbTerms)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        findCachedView<TextView>(R.id.tvTerms)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Looks up a child view by id, caching it after the first lookup.
    private fun <T : View?> findCachedView(resId: Int): T? {
        // The first lookup for an id searches the hierarchy and stores a found view. Later calls
        // return the stored view.
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view == null) return null
            viewCache[resId] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as? T
    }

    inner class LinkHandler(val activity: Activity, url: String) :
        URLSpan(url) {
        /**
         * Without a country, a toast asks for one. Online, the url is matched against the
         * country's privacy URL first, then its terms URL, and a url matching neither does
         * nothing. Offline, an error toast is shown.
         */
        override fun onClick(widget: View) {
            if (country == null) {
                Toast.makeText(activity, R.string.terms_choose_country_toast, Toast.LENGTH_LONG).show()
                return
            }
            if (context.isNetworkConnected()) {
                when (url) {
                    country!!.privacyUrl -> ExternalAppLauncher.open(
                        activity,
                        "privacy",
                        url,
                        R.string.webview_privacy_title
                    )

                    country!!.termsUrl -> ExternalAppLauncher.open(
                        activity,
                        "termsAndConditions",
                        url,
                        R.string.webview_terms_and_condition_title
                    )
                }
            } else Toast.makeText(
                activity,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
