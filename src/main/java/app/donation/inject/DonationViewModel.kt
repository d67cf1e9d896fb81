package app.donation.inject

import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.response.Item

internal class DonationViewModel : ViewModel() {
    /**
     * Must be assigned before it is read, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var donation: Item
}
