/*
 * Turns main-screen navigation requests into work on the wrapped MainActivity. Most methods build
 * an Intent with extras, start it and then set a slide animation; some start for a result, so the
 * outcome returns to that activity with the given request code. showFragment swaps tab fragments
 * in the content frame. The tab on screen is held in the companion's currentScreen, which is
 * static and so shared by every instance: showFragment writes it, and currentFragment and
 * currentTabName read it. attachView should run before showFragment, since the post-commit
 * callback reaches the view only when one is attached.
 */
package app.injection

import android.content.Intent
import app.auth.MainTab
import app.auth.reportError
import app.biodata.AppSettingsManager
import launcher.ExternalAppLauncher
import app.morestuff.BaseFragment
import optin.OptInContext
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.optin.OptInActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.app.tgtg.model.local.StoreFilter
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

class MainNavigatorImpl(
    private val activity: MainActivity
) : MainNavigator {

    /**
     * Set only by attachView; while it is null, showFragment still commits, but its openFragment
     * callback does nothing.
     */
    @JvmField var view: MainView? = null

    override fun attachView(view: MainView) {
        this.view = view
    }

    override fun openStoreFilter(filter: StoreFilter) {
        val intent = Intent(activity, FilterActivity::class.java)
        intent.putExtra("filter", filter.toBundle())
        // Request code 654 identifies this launch when the filter screen's result returns to
        // MainActivity.
        activity.startActivityForResult(intent, 654)
        // overridePendingTransition applies to the activity just started, so it must follow the
        // start call; here the new screen slides up from the bottom while the main screen stays.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    override fun findFragment(tag: String?): BaseFragment? {
        // The nullable cast yields null when no fragment has the tag, but throws if the tagged
        // fragment is not a BaseFragment.
        return activity.supportFragmentManager.findFragmentByTag(tag) as BaseFragment?
    }

    override val currentTabName: String get() {
        // Reads the shared currentScreen, so the name reflects the last showFragment call from any
        // instance, or BROWSE before any such call.
        return currentScreen.name
    }

    override fun openServerMessage() {
        val intent = Intent(activity, ServerMessageActivity::class.java)
        intent.putExtra("MESSAGE_URL", "https://google.com/")
        // The blocking flag is read from the AppSettingsManager singleton at each launch, not
        // stored here.
        intent.putExtra("BLOCK_APP", AppSettingsManager.getInstance().blockingMessage)
        activity.startActivity(intent)
    }

    override fun openPhoneExplanation() {
        val intent = Intent(activity, PhoneExplanationActivity::class.java)
            .putStringArrayListExtra("DESTINATIONS", arrayListOf("PHONE_EXPLANATION"))
            .putExtra("RECEIPT_ID", "receiptId")
            .putExtra("STORE_NAME", "storeName")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openVoucher(voucher: VoucherDetails) {
        ExternalAppLauncher.openVoucher(activity, voucher, showPickerDialog = true, deselectSelfLaunch = false)
        // Takes effect only if ExternalAppLauncher.openVoucher started an activity during the call
        // above.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun showFragment(fragment: BaseFragment?) {
        // A null argument is not accepted: the cast throws before any transaction begins.
        val fragment = fragment as BaseFragment

        // Creates a new transaction; on top of My Store the fragment is added, otherwise it replaces the current one
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        // The check reads currentScreen before it is updated below, so it looks at the tab being
        // left. Going from MY_STORE to BROWSE adds the new fragment and leaves both attached,
        // while going from BROWSE to MY_STORE replaces.
        if (currentScreen === MainTab.MY_STORE) {
            // The tag is the screen's enum name, which is the tag currentFragment later looks up.
            beginTransaction.add(R.id.content_frame, fragment, fragment.getScreen().name)
        } else {
            beginTransaction.replace(R.id.content_frame, fragment, fragment.getScreen().name)
        }

        // update active screen
        currentScreen = fragment.getScreen()

        // executes the transaction
        beginTransaction.commit()

        // Triggers callback after new fragment is committed.
        beginTransaction.runOnCommit { view?.openFragment(fragment) }
    }

    override val currentFragment: BaseFragment? get() {
        // Looks up the fragment by the tag showFragment gave it, which is the current screen's
        // name.
        var result = activity.supportFragmentManager.findFragmentByTag(currentScreen.name) as BaseFragment?

        if (result == null) {
            val fragments = activity.supportFragmentManager.fragments
            val stringBuilder = StringBuilder()
            for (fragment in fragments) {
                stringBuilder.append(fragment.toString()).append("\n")
            }
            reportError(NullPointerException(("MainNavigator.getCurrentFragment() gave a null fragment with tag %s while " +
                        "these fragments were available {\n%s\n}").format(currentScreen.name, stringBuilder.toString())))
            result = activity.showDestination(currentScreen)
        }
        return result
    }

    override fun openOrderList() {
        val orderIntent = Intent(activity, OrderListView::class.java)
        // Shares request code 1000 with openInactiveOrders, so a returned result does not tell the
        // two launches apart.
        activity.startActivityForResult(orderIntent, 1000)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openLocationPicker() {
        val intent = Intent(activity, LocationPickerActivity::class.java)
        intent.putExtra("IS_ONBOARDING", false)
        // Uses request code 1212 and the same bottom-up slide as the filter screen.
        activity.startActivityForResult(intent, 1212)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    override fun openOrder(selectedOrder: Order) {
        val intent = Intent(activity, OrderActivity::class.java)
        // Only the order id is passed, so the order screen gets nothing else from the Order
        // object.
        intent.putExtra("ORDERID", selectedOrder.orderId)
        activity.startActivityForResult(intent, 333)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openPostPurchaseImpact() {
        val intent = Intent(activity, PostPurchaseImpactActivity::class.java)
        intent.putExtra("RECEIPT_ID", "145dfsf8sdf51")
        intent.putExtra("SHARING_URL", "www.google.com")
        // DESTINATIONS is an empty list here, while the phone and email post-purchase screens each
        // receive a one-item list.
        intent.putStringArrayListExtra("DESTINATIONS", ArrayList<String>())
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openEmailPrompt() {
        val intent = Intent(activity, EmailPromptActivity::class.java)
            .putStringArrayListExtra("DESTINATIONS", arrayListOf("EmailPromptActivity"))
            .putExtra("RECEIPT_ID", "receiptId")
            .putExtra("STORE_NAME", "storeName")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openPushOptIn() {
        // Both opt-in entries open OptInActivity with the REOPTIN context and differ only in
        // OPT_IN_TYPE.
        val intent = Intent(activity, OptInActivity::class.java)
            .putExtra("OPT_IN_TYPE", "push")
            .putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    override fun openPhonePrompt() {
        val intent = Intent(activity, PhonePromptActivity::class.java)
            .putStringArrayListExtra("DESTINATIONS", arrayListOf("PhonePromptActivity"))
            .putExtra("RECEIPT_ID", "receiptId")
            .putExtra("STORE_NAME", "storeName")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openInactiveOrders() {
        val orderIntent = Intent(activity, OrderListView::class.java)
            .putExtra("startOnInactive", true)
        // The startOnInactive extra is the only difference from openOrderList; the same request
        // code 1000 is used.
        activity.startActivityForResult(orderIntent, 1000)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun openNewsletterOptIn() {
        val intent = Intent(activity, OptInActivity::class.java)
            .putExtra("OPT_IN_TYPE", "newsletter")
            .putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }

    override fun openEmailExplanation() {
        val intent = Intent(activity, EmailExplanationActivity::class.java)
            .putStringArrayListExtra("DESTINATIONS", arrayListOf("EMAIL_EXPLANATION"))
            .putExtra("RECEIPT_ID", "receiptId")
            .putExtra("STORE_NAME", "storeName")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        /**
         * Static state: every MainNavigatorImpl reads and writes this one value, and it outlives
         * any single activity within the process; it starts at BROWSE.
         */
        var currentScreen = MainTab.BROWSE
    }

}
