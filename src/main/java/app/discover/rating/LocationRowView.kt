/*
 * A discover row with a location header. For a PlaceholderBucket it sets the header title to the
 * discover tab string, refreshes the shown location, and forwards location changes to
 * MainActivity's presenter.
 */
package app.discover.rating

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import dagger.hilt.android.internal.managers.f_2
import app.databinding.LocationHeaderBinding
import app.discover.DiscoverRow
import app.discover.rows.PlaceholderBucket
import android.view.LayoutInflater as LayoutInflaterProvider

class LocationRowView(context: Context) : DiscoverRowView(context) {
    private var binding: LocationHeaderBinding

    init {
        val inflater = LayoutInflaterProvider.from(context)

        binding = LocationHeaderBinding.inflate(inflater, this, true)
        // Inflates a second layout into this view after the bound header, so both become children
        // of this row.
        LinearLayout.inflate(context, R.layout.discover_location_view, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types leave the view unbound.
        if (discoverRow is PlaceholderBucket) {
            val fillTitle: String = context.getString(R.string.bottom_navigation_discover)

            binding.locationHeader.setTitle(fillTitle)
            binding.locationHeader.updateLocation()

            val activity = f_2.b(context) as Activity

            binding.locationHeader.onChangeLocation = LocationChangeListener(activity)
        }
    }

    /**
     * Casts the activity to MainActivity on each call; any other activity would throw
     * ClassCastException.
     */
    class LocationChangeListener(private val activity: Activity) : () -> Unit {
        override fun invoke() {
            (activity as MainActivity).presenter.onLocationChanged()
        }
    }
}
