/*
 * Describes what the main screen's layout must do for its controller: wire drawer and
 * bottom-navigation listeners, switch tabs, and show dialogs, prompts, badges, empty states and
 * refresh state. It is bound to a MainView. Because MainView implements all three navigation
 * listener interfaces, that same object can be handed to each setter.
 */
package app.injection

import android.view.View
import base.BaseView
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.Order
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

interface MainLayoutView : BaseView<MainView> {
    fun setDrawerItemSelectedListener(listener: NavigationView.OnNavigationItemSelectedListener?)
    fun setOnNavBarItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?)
    fun setOnNavBarItemReselectedListener(listener: BottomNavigationView.OnNavigationItemReselectedListener?)
    fun resetToHome()
    fun hidePopup()
    fun showConfirmation(title: Int, message: Int, positive: Int, listener: () -> Unit)
    fun showAlert(title: String, message: String, listener: (View) -> Unit)
    fun showDialog(image: Int, title: String, message: String, closeButton: Boolean, addLink: Boolean, link: String?, listener: (View) -> Unit)
    fun setBadgeVisible(total: Int, show: Boolean)
    fun updateBadge(index: Int, total: Int)
    fun isLoaderVisible(): Boolean
    /**
     * The two callbacks are separate: one runs when the user chooses to go to an order, the other
     * when they touch outside the prompt.
     */
    fun showOrdersPrompt(orders: List<Order>, onGoToOrderClickListener: () -> Unit, promptOutsideTouchListener: () -> Unit)
    fun setSwipeEnabled(enabled: Boolean)
    fun setNavigationEnabled(enabled: Boolean, scrollFlag: Boolean)
    fun selectTab(position: Int)
    fun applyFilter(filter: StoreFilter)
    fun setDebugMenuVisibility(debugVisible: Boolean)
    fun showTitle(title: String?)
    fun onResume()
    fun refreshNavigation()
    fun showEmptyState()
    fun hideEmptyState()
    fun isDrawerOpen(): Boolean
    fun setRefreshing(refreshing: Boolean)
    fun setBottomNavigation(menuId: Int)
    /**
     * Unlike showDialog, this takes a string resource id alongside the message text and keeps the
     * link text apart from the link itself.
     */
    fun showMessage(image: Int, stringId: Int, message: String, closeButton: Boolean, addLink: Boolean, linkText: String?, link: String?, clickListener: (View) -> Unit)
}
