/*
 * Shows a careers card in the discover list: given a job-application row, it fills the title and
 * body from the row's bucket and sets two debounced click handlers. Tapping the card logs an event
 * and opens the careers URL from the user settings with a view intent. Tapping the close button
 * stores a per-user dismissed flag, logs a dismissal and passes the row back through onClick. The
 * close handler reads the lateinit row, so a matching row must have been set before it fires.
 */
package app.discover.rating

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.biodata.AppSettings
import app.biodata.UserDataManager
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.f_2
import app.databinding.CareersBindingBase
import app.discover.rows.JobApplicationRow as CareersDiscoverRow
import app.discover.DiscoverRow
import ui.debounce.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class CarouselRowView(
    context: Context,
    private val onClick: (DiscoverRow) -> Unit,
) : DiscoverRowView(context, null, 0) {
    /**
     * Holds views already found by id, so later binds skip the findViewById lookup for the close
     * button.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var discoverRow: DiscoverRow
    private lateinit var bucket: DiscoverBucket
    var binding: CareersBindingBase
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and the text and listeners from an earlier bind stay
        // as they were.
        if (discoverRow !is CareersDiscoverRow) {
            return
        }
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        binding.careersTitle.text = bucket.jobContext
        binding.careersBody.text = bucket.jobHeadline
        setDebouncedClickListener {
            val activity: BaseActivity = f_2.b(context) as BaseActivity
            val url = UserDataManager.instance.userSettings.careersUrl
            // If no careers URL is set, the tap does nothing and no event is logged.
            if (url != null) {
                Analytics.trackEvent(AnalyticsEvent.ACTION_CAREERS)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        val dismissButton: ImageView =
            viewCache[R.id.closeBtn] as ImageView? ?: findViewById<ImageView>(R.id.closeBtn)?.also {
                viewCache[R.id.closeBtn] = it
            } as ImageView
        dismissButton.setDebouncedClickListener {
            val userSettings = AppSettings.usersettings
            // The key puts the user id in front so each user's dismissal is stored apart, e.g.
            // user 42 gives "42_careersCardDismissed".
            userSettings.edit().putBoolean("${UserDataManager.instance.userId2}_careersCardDismissed", true).apply()
            Analytics.trackEvent(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, "Type", "Careers")
            onClick(this.discoverRow)
        }
    }

    init {
        // Inflating with attach set to true puts the layout inside this view. The layout params
        // make the row fill the list's width and wrap its content height.
        binding = CareersBindingBase.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
    }
}
