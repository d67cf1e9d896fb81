/*
 * Renders a not-live-here row as a nearly full-screen panel. The panel has a change-location
 * button and an optional Instagram follow section, and all its texts come from the row's bucket.
 * The height is fixed once at construction from the display size and MainActivity's bottom
 * navigation. Both buttons look up the hosting activity from the context only when clicked.
 */
package app.discover.rating

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.dpToPx
import app.biodata.UserDataManager
import app.databinding.InstagramFollowBaseBinding
import app.discover.DiscoverRow
import app.discover.rows.NotLiveHereRow
import android.view.LayoutInflater as LayoutInflaterProvider
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R
import base.BaseActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

class NotLiveHereView(context: Context) : DiscoverRowView(context, null, 0) {

    private val binding: InstagramFollowBaseBinding =
        InstagramFollowBaseBinding.inflate(LayoutInflaterProvider.from(context), this, true)

    private lateinit var bucket: DiscoverBucket

    init {
        // Screen height above the bottom navigation, minus a 200dp margin
        val width = context.getResources().getDisplayMetrics().widthPixels
        val height = context.getResources().getDisplayMetrics().heightPixels
        // Worked example: a 2000px display with a 150px bottom navigation, and 200.dpToPx giving
        // 600px, yields a 1250px-tall row. Construction requires the activity found from the
        // context to be a MainActivity, or the cast throws.
        setLayoutParams(RecyclerView.LayoutParams(
            width,
            height - (FragmentComponentManager.findActivity(context) as MainActivity).view.getBottomNavViewHeight() - 200.dpToPx,
        ))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type leave the view unchanged.
        if (discoverRow !is NotLiveHereRow) return

        bucket = discoverRow.bucket

        // Update UI elements with content from backend
        binding.apply {
            title.text = bucket.title
            description.text = bucket.subtext
            changeLocationButton.text = bucket.button
            instaTitle.text = bucket.socialTitle
            instaDescription.text = bucket.socialDescription
            followInstaButton.text = bucket.socialButton
        }

        // Set onClick for the button
        binding.changeLocationButton.setDebouncedClickListener {
            val activity = FragmentComponentManager.findActivity(context) as BaseActivity
            val intent = Intent(activity, LocationPickerActivity::class.java)
            intent.putExtra("IS_ONBOARDING", false)
            // Opens the location picker with IS_ONBOARDING false. Its result returns to the
            // activity under request code 1212.
            activity.startActivityForResult(intent, 1212)
            activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)

        }
        // The whole Instagram block is hidden when the settings hold no URL, so the follow button
        // can only be tapped if a URL existed at bind time. The click listener still rereads the
        // URL and does nothing if it is null by then.
        if (UserDataManager.instance.userSettings.instagramUrl.isNullOrEmpty()) {
            binding.instaLine.visibility = GONE
            binding.instaIcon.visibility = GONE
            binding.instaTitle.visibility = GONE
            binding.instaDescription.visibility = GONE
            binding.followInstaButton.visibility = GONE
        }

        // Set onClick for the Instagram follow button
        binding.followInstaButton.setDebouncedClickListener {
            val instagramUrl = UserDataManager.instance.userSettings.instagramUrl
          instagramUrl?.let {
                // Logs the follow action first, then opens the URL in an ACTION_VIEW intent, which
                // the system routes to an app that handles it.
                Analytics.logEvent(
                    AnalyticsEvent.ACTION_FOLLOW_ON_SOCIAL,
                    "Type",
                    "Instagram",
                )
                (FragmentComponentManager.findActivity(context) as BaseActivity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it),
                    ),
                )
            }
        }
    }

}
