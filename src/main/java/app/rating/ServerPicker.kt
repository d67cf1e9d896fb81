/*
 * Lets the user pick a server from a popup list that drops down below an anchor when the trigger
 * view is clicked. The popup is built on the first click only. setServers stores the list and
 * anchor and, once the popup exists, rebuilds its radio buttons with the active server checked.
 * Confirm hands the picker to a multi-action listener, cancel dismisses the popup, and
 * getSelectedServer maps the checked button back to a server.
 */
package app.rating

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.howitworks.listeners.MultiActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import ui.debounce.setDebouncedClickListener

class ServerPicker(
    val activity: Activity,
    val triggerView: View,
) {

    var serverRadioGroup: RadioGroup? = null
    lateinit var confirmButton: Button
    lateinit var cancelButton: Button
    var popup: PopupWindow? = null
    var servers: List<Server>? = null
    var lastShownTime: Long = 0
    var selectedPosition = 0
    var anchor: View? = null

    init {
        triggerView.setOnClickListener { preparePupup() }
    }

    private fun preparePupup() {
        // Inflated only once; later clicks reuse the same popup and radio group.
        if (popup == null) {
            val contentView = activity.layoutInflater.inflate(R.layout.server_selector_popup, null)
            serverRadioGroup = contentView.findViewById(R.id.serverGroup)
            confirmButton = contentView.findViewById(R.id.ok)
            cancelButton = contentView.findViewById(R.id.cancel)
            // The width is 250 dp converted to pixels; for example, 500 px at density 2.0.
            popup = PopupWindow(contentView, (250 * activity.resources.displayMetrics.density).toInt(), WRAP_CONTENT, true).apply {
                setBackgroundDrawable(null)
                animationStyle = R.style.dialog_animation
            }
            servers?.let { setServers(it, anchor ?: triggerView) }
        }
        servers?.let {
            // An unset or empty list never shows the popup.
            if (it.isNotEmpty()) {
                showPopup()
            }
        }
    }

    private fun showPopup() {
        confirmButton.setDebouncedClickListener { MultiActionListener(this, 5).accept(it) }
        cancelButton.setDebouncedClickListener { popup?.dismiss() }
        popup?.showAsDropDown(anchor ?: triggerView)
        // Uses System.nanoTime, so this is only useful for measuring elapsed time, not as a clock
        // time.
        lastShownTime = System.nanoTime()
    }

    fun setServers(serverList: List<Server>, anchorView: View) {
        servers = serverList
        anchor = anchorView
        // The radio group exists only after the first click inflates the popup, so a list set
        // earlier gets its buttons when the popup is inflated.
        serverRadioGroup?.removeAllViews()
        // Stays -1 for an empty list, and checking -1 clears the group's selection.
        var selectedId = -1
        // Only an active server moves selectedPosition. With none active, it keeps its earlier
        // value (0 at first), so the server at that index is checked if the list is long enough.
        servers?.forEachIndexed { index, server ->
            if (server.isActive == true) {
                selectedPosition = index
            }
            val item = RadioButton(activity).apply {
                id = index
                text = server.url
                layoutParams = RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            serverRadioGroup?.addView(item)
            if (selectedPosition == index) {
                selectedId = index
            }
        }
        serverRadioGroup?.check(selectedId)
    }

    // Radio button ids are the indexes of the servers in the list
    @JvmField val context: Activity = activity

    /**
     * A checked id of -1, or no group yet, gives null through getOrNull.
     */
    fun getSelectedServer(): Server? = servers?.getOrNull(serverRadioGroup?.checkedRadioButtonId ?: -1)
}
