/*
 * Shows the store's street address and makes the directions button launch external map directions
 * to the store.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.debounce.setDebouncedClickListener
import launcher.ExternalAppLauncher
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

class StoreAddressView(context: Context) : BaseStoreView(context) {
    init {
        inflate(context, R.layout.store_view_address, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(store: StoreInformation) {
        // Saves the store in the inherited store property.
        this.store = store
        findViewById<TextView>(R.id.tvAddress).text = store.storeLocation.address.streetAddress
        // The location is read only when the button is tapped, and nothing happens unless both a
        // street label and coordinates are present.
        findViewById<ConstraintLayout>(R.id.directionsBtn).setDebouncedClickListener {
            val incl = store.storeLocation
            val storeLabel = incl.address.streetAddress
            val latLngInfo = incl.latLngInfo
            if (storeLabel != null && latLngInfo != null) {
                // The view must be created with an Activity context; any other Context makes this
                // cast throw on click.
                val context = context as Activity
                ExternalAppLauncher.openMapDirections(
                    context,
                    storeLabel,
                    latLngInfo.latitude,
                    latLngInfo.longitude
                )
            }
        }
    }

}
