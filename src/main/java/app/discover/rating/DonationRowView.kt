/*
 * Binds a donation bucket's title and button text into a card and adds 8 dp side margins unless
 * the row is compact. It also makes the whole row open the donation screen through a debounced
 * click listener.
 */
package app.discover.rating

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import databinding.DonationViewBinding
import app.auth.dpToPx
import app.discover.DiscoverRow
import app.discover.rows.DonationRow
import java.util.LinkedHashMap

class DonationRowView(context: Context)
    : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    var binding: DonationViewBinding
    private var isCompact = false

    init {
        val inflater = LayoutInflater.from(context)

        binding = DonationViewBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Declared after init, so it is initialised only after the layout is inflated; init does not
     * use it.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks a view up by id once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only hits are stored, so an id that is not in the layout is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow is DonationRow) {
            bucket = discoverRow.bucket
            isCompact = discoverRow.isCompact
            binding.title.text = bucket.title
            binding.button.text = bucket.button

            val params = ((findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams)
            // Compact rows keep the margins the layout already defines.
            if (!isCompact) {
                params.setMargins(dpToPx(8), 0, dpToPx(8), 0)
            }
            (findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams = params

            // Set again on every bind; DonationClickListener reads bucket at tap time, so a tap
            // opens the donation of the row last bound.
            setDebouncedClickListener(DonationClickListener(this))
        }
    }
}
