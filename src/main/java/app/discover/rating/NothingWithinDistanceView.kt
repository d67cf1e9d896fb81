/*
 * Shows a nothing-within-distance message card. Its title, description and optional footer come
 * from the row's bucket, and rows of other types are ignored.
 */
package app.discover.rating

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverRow
import app.discover.rows.NothingWithinDistanceRow
import app.databinding.SignBaseBinding
import android.view.LayoutInflater as LayoutInflaterProvider
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceView(context: Context) : DiscoverRowView(context, null, 0) {

    var binding: SignBaseBinding =
        SignBaseBinding.inflate(LayoutInflaterProvider.from(context), this, true)

    private lateinit var bucket: DiscoverBucket

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is NothingWithinDistanceRow) return

        bucket = discoverRow.bucket

        binding.apply {
            titleText.text = bucket.title
            descriptionText.text = bucket.subtext
            // A null or empty spacer makes the footer INVISIBLE rather than GONE. The footer
            // therefore keeps taking its layout space inside the card even when it shows no text.
            if(bucket.spacer.isNullOrEmpty())
            {
                footerText.visibility = INVISIBLE

            }else{
                footerText.text = bucket.spacer

            }
        }
    }
}
