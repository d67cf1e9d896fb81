package app.donation.inject

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item

internal class DonationViewModel : ViewModel() {
    /**
     * Must be assigned before it is read, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var donation: Item

    /** The donation screen's name for [donation]. */
    var item: Item
        get() = donation
        set(value) { donation = value }

    /** The item with [itemId], from the server. */
    suspend fun fetchItem(itemId: String): Item = GetItemContinuation(itemId)()
}
