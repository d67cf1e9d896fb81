package app.injection

import app.morestuff.BaseFragment
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/**
 * Opens screens and swaps fragments for the main activity; attachView must be called before
 * fragment callbacks can reach the view.
 */
interface MainNavigator {
    fun attachView(view: MainView)

    /**
     * Finds and returns fragment.
     *
     * @param tag The tag identifying the fragment
     */
    fun findFragment(tag: String?): BaseFragment?

    /**
     * Returns current fragment tab.
     */
    val currentFragment: BaseFragment?
    val currentTabName: String

    /**
     * Navigates to specific fragment
     *
     * @param fragment The fragment to show
     */
    fun showFragment(fragment: BaseFragment?)

    /**
     * Opens the given order
     */
    fun openOrder(selectedOrder: Order)
    /**
     * Opens the same order list as openOrderList, but starting on the inactive orders.
     */
    fun openInactiveOrders()
    fun openOrderList()
    fun openNewsletterOptIn()
    fun openPushOptIn()
    /**
     * The filter is passed to the filter screen; the chosen result comes back to the activity's
     * result callback.
     */
    fun openStoreFilter(filter: StoreFilter)
    fun openLocationPicker()
    fun openServerMessage()
    fun openEmailExplanation()
    fun openPhoneExplanation()
    fun openEmailPrompt()
    fun openPhonePrompt()
    fun openPostPurchaseImpact()
    /**
     * Voucher screens are opened through an external launcher rather than an activity of this app.
     */
    fun openVoucher(voucher: VoucherDetails)
}
