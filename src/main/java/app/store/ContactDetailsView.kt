/*
 * Shows a store's email, phone, website and tax ID as icon-and-text rows and hides any row whose
 * text is missing. bind fills every row through bindContactRow, then makes the website text open
 * the store's website.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.debounce.setDebouncedClickListener
import launcher.ExternalAppLauncher
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation

class ContactDetailsView(context: Context) : BaseStoreView(context) {
    init {
        inflate(context, R.layout.store_view_contact_details, this)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The single content variable is reused for all four rows; each value goes straight to
     * bindContactRow, which decides visibility.
     */
    override fun bind(store: StoreInformation) {
        var content = store.email
        bindContactRow(
            content,
            findViewById(R.id.tvEmail),
            findViewById(R.id.ivEmail))

        content = store.phoneNumber
        bindContactRow(
            content,
            findViewById(R.id.tvPhone),
            findViewById(R.id.ivPhone))

        content = store.website
        bindContactRow(
            content,
            findViewById(R.id.tvWebsite),
            findViewById(R.id.ivWebsite))

        // The tax row is the localized label, a space, then the ID; an empty string makes
        // bindContactRow hide the row.
        content = if (!store.taxIdentifier.isNullOrBlank()) {
            val taxId = resources.getString(R.string.checkout_view_label_tax_id)
            val value = store.taxIdentifier
            "$taxId $value"
        } else {
            ""
        }
        bindContactRow(
            content,
            findViewById(R.id.tvCvr),
            findViewById(R.id.ivCvr))

        // The view must be created with an Activity context, because this cast throws for any
        // other Context when the text is tapped.
        findViewById<TextView>(R.id.tvWebsite).setDebouncedClickListener {
            ExternalAppLauncher.openWebsite(context as Activity, store.website)
        }
    }

    private fun bindContactRow(
        content: String?,
        textView: TextView,
        icon: ImageView
    ) {
        // Null, empty and whitespace-only text all hide both the text and its icon. A non-blank
        // value only sets the text and leaves visibility unchanged.
        if (content != null && !content.isBlank()) {
            textView.text = content
        } else {
            textView.visibility = View.GONE
            icon.visibility = View.GONE
        }
    }
}
