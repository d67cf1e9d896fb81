/*
 * Contract for the main screen's controller, which also acts as the drawer's and bottom bar's
 * item-selected and reselected listener. One object therefore handles both the navigation
 * callbacks and the tab, toolbar and back-stack changes.
 */
package app.injection

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.morestuff.BaseFragment
import base.BasePresenter
import com.app.tgtg.model.local.StoreFilter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

interface MainView : BasePresenter, NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    fun replaceFragment(fragment: BaseFragment, screen: Int)
    /**
     * MainNavigatorImpl.showFragment calls this from the transaction's commit callback, passing
     * the fragment it just placed.
     */
    fun openFragment(fragment: BaseFragment)
    fun applyStoreFilter(filter: StoreFilter)
    fun showMyStoreTab()
    fun showBrowseTab()
    fun isBottomNavVisible(): Boolean
    fun closeDrawer()
    fun setLocationEnabled(locationFilterEnabled: Boolean)
    fun hasFilterApplied(): Boolean
    fun clearBackStack()
    fun resetNavigation()
    fun setTitle(title: String)
    fun updateToolbar(@StringRes titleRes: Int, @IdRes menuItemId: Int)
    fun setBottomNavVisible(visible: Boolean)
    fun setDebugVisible(visible: Boolean)
}
