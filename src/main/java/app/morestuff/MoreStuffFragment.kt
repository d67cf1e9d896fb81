/*
 * Builds the tab's rows in code each time the view is created, each row wired to a listener chosen
 * by its kind. Business users also get a switch whose starting state comes from saved settings,
 * with the current user's business flag as the default. Taps on the switch run DelayedPrompt kind
 * 5, and updateBusinessMode sets the state it shows. Inside MainActivity, activity events are
 * passed to DelegatingCallback through a subscription the activity keeps among its disposables.
 */
package app.morestuff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import app.auth.MainTab
import app.biodata.AppSettings2
import app.biodata.UserDataManager
import app.checkout.listeners.ClickHandler
import app.checkout.listeners.ClickHandler2
import app.events.DelayedPrompt
import app.observers.ViewClickListener
import app.onboarding.PrimaryClickListener
import app.onboarding.SecondaryClickListener
import app.rating.LoadingPopup
import app.ui.bootstrap.DelegatingCallback
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.MenuItemView
import databinding.MoreStuffBinding

/**
 * The "more" tab: the rows to the account, the orders, the blog, the terms, the business
 * self-signup, and, for business users, the switch between the customer and the store view.
 */
class MoreStuffFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that.
     */
    @JvmField
    var binding: MoreStuffBinding? = null

    /** The spinner shown while a row's screen is being prepared. */
    @JvmField
    var presenter: LoadingPopup? = null

    /**
     * Stays null for users who are not business users, so updateBusinessMode then does nothing.
     */
    private var businessSwitch: SwitchCompat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = MoreStuffBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = binding!!.container
        // Emptied first so that only the rows added below are shown.
        rows.removeAllViews()
        addRow(R.string.more_stuff_menu_item_account_details, ViewClickListener(this, 2))
        addRow(R.string.more_stuff_menu_item_orders, ClickHandler(this, 3))
        addRow(R.string.more_stuff_menu_item_blog, ClickHandler2(this, 2))
        addRow(R.string.more_stuff_menu_item_terms, PrimaryClickListener(this, 3))
        addRow(R.string.more_stuff_menu_item_store_signup, SecondaryClickListener(this, 3))
        // A business user can switch between its store and the customer view.
        if (UserDataManager.instance.getUserSettings().isBusiness) {
            val switch = SwitchCompat(requireContext())
            switch.setText(R.string.more_stuff_business_mode)
            switch.isChecked = isBusinessMode()
            switch.setOnClickListener { DelayedPrompt(this, 5).run() }
            rows.addView(switch)
            businessSwitch = switch
        }
        (activity as? MainActivity)?.let { main ->
            main.addDisposable(main.activityEvents().subscribe { insets -> DelegatingCallback(this, main).accept(insets) })
        }
    }

    private fun addRow(title: Int, listener: View.OnClickListener) {
        // Each row is appended to the end of the container, so the rows appear in the order
        // onViewCreated adds them.
        val row = MenuItemView(requireContext(), null)
        row.setTitle(title)
        row.setOnClickListener(listener)
        binding!!.container.addView(row)
    }

    override fun getScreen(): MainTab = MainTab.MINE

    /**
     * Reads the saved isBusinessMode flag; when none is saved, the current user's business flag is
     * the default.
     */
    private fun isBusinessMode(): Boolean =
        AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.instance.currentUser().isBusiness)

    /** Shows the business switch in the state just chosen. */
    fun updateBusinessMode(isBusinessMode: Boolean) {
        // Sets only the checked state; this does not trigger the switch's click listener.
        businessSwitch?.isChecked = isBusinessMode
    }

    fun showToast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // The spinner is hidden before the view goes, so it does not outlive the screen.
        presenter?.hide()
        // Dropping the binding stops the fragment from holding the destroyed view tree.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val defaultTab = 0
    }
}
