package app.rating

import android.util.TypedValue
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import app.api.ApiClient
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import app.auth.dpToPx

/**
 * Fetches the environment list and populates a [ServerPicker]'s radio group with
 * one radio button per server. Rebinds [ServerPicker.servers] to the returned
 * entries, ensures [ApiClient.currentServer] is not null, then checks the radio
 * button whose domain matches the current server's (ignoring case).
 */
suspend fun loadServerList(picker: ServerPicker) {
    // Creates a client lazily when none exists; the two flags are passed as true here.
    if (ApiClient.instance == null) {
        ApiClient.instance = ApiClient(true, true)
    }
    val response = ApiClient.instance!!.apiService.getEnvironmentList()
    // A null response leaves servers null, so both loops below do nothing and no buttons are
    // added.
    picker.servers = response?.entries

    picker.servers?.forEachIndexed { index, server ->
        picker.serverRadioGroup?.let { group ->
            val button = RadioButton(picker.activity).apply {
                text = server.name
                // The button id is the list index, which lets the check call below select a server
                // by its position.
                id = index
                setButtonDrawable(R.drawable.radio_button_background)
                setPadding(8.dpToPx, 8.dpToPx, 8.dpToPx, 8.dpToPx)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                typeface = ResourcesCompat.getFont(context, R.font.open_sans)
            }
            group.addView(button)
        }
    }

    // Falls back to a default Server so the domain comparison below always has a receiver.
    if (ApiClient.currentServer == null) {
        ApiClient.currentServer = Server()
    }
    val currentServer = ApiClient.currentServer!!

    // Every server whose domain matches is checked; with duplicates the radio group ends up on the
    // last match.
    picker.servers?.forEachIndexed { index, server ->
        if (server.domain.equals(currentServer.domain, ignoreCase = true)) {
            picker.serverRadioGroup?.check(index)
        }
    }
}
