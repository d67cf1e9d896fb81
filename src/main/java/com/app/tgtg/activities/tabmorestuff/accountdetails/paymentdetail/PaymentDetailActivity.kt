/*
 * Shows a payment details screen with saved cards, expired cards and active vouchers. onCreate
 * binds every required view by ID, creates the three list adapters, gives both card lists one
 * delete handler and subscribes four observers to the view model's LiveData. Each onResume, if the
 * network is up, starts a payment-methods request in the view model's scope and fetches vouchers
 * on the IO dispatcher, keeping only ACTIVE ones. binding and viewModel are set in onCreate and
 * read by later callbacks, so onCreate must run first.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auth.hideKeyboard
import app.auth.isNetworkConnected
import app.auth.postErrorToast
import app.auth.setStatusBarColor
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.util.NoScrollLayoutManager
import app.databinding.PaymentDetailBinding as PaymentDetailViewBinding
import ui.debounce.DebouncedClickListener
import ui.debounce.DebouncedItemClickListener
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.PrimaryClickListener
import app.paymentdetail.DeleteCardClickHandler
import app.paymentdetail.OpenVoucherDetailAction
import app.paymentdetail.PaymentDetailViewModelFactory
import app.paymentdetail.SavedCardAdapter
import app.paymentdetail.getPaymentMethodsCoroutine
import requests.RequestFactory
import androidx.lifecycle.viewModelScope
import app.access.signup.BucketObserver
import app.access.signup.LiveDataDispatcher
import app.access.signup.PanicObserver
import app.access.signup.RefreshObserver
import androidx.viewbinding.ViewBindings
import app.locationpicker.googleplay.ActivityResultCallback as AddVoucherOnActivity
import app.voucher.list.VoucherItem
import app.voucher.list.VoucherListViewModel
import app.voucher.list.VoucherListFetchCoroutine
import widgets.ScrollStateHelper
import java.util.LinkedList

class PaymentDetailActivity : BaseActivity() {

    /**
     * lateinit: any read before onCreate assigns it throws UninitializedPropertyAccessException,
     * and onResume relies on the lifecycle running onCreate first.
     */
    lateinit var binding: PaymentDetailViewBinding
    lateinit var viewModel: PaymentDetailViewModel

    @JvmField var expiredCardAdapter: bk.a<SavedCardAdapter>? = null
    @JvmField var savedCardAdapter: bk.a<SavedCardAdapter>? = null

    /**
     * Built with the activity, unlike the card adapters, so it is never null and can be attached
     * to rvActiveVouchers without a null check.
     */
    val voucherAdapter = bk.a<VoucherItem>()

    /**
     * Runs the default back handling and then replaces the exit animation with a left-to-right
     * slide before finishing.
     */
    override fun onBackPressed() {
        hideKeyboard(this)
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    /**
     * The four observers are created when the activity is constructed but receive nothing until
     * onCreate attaches them to the view model's LiveData.
     */
    val panicObserver: Observer<Any?> = PanicObserver(this, 8)

    val paymentMethodsObserver: Observer<Any?> = LiveDataDispatcher(this, 8)

    val bucketObserver: Observer<Any?> = BucketObserver(this, 7)

    val refreshObserver: Observer<Any?> = RefreshObserver(this, 6)

    /**
     * Runs on every return to the foreground, so both the payment methods and the voucher list are
     * requested again each time.
     */
    override fun onResume() {
        super.onResume()
        // With no connection, nothing is requested: the loading animation is hidden and a toast
        // explains the failure.
        if (isNetworkConnected()) {
            val pdvm = viewModel
            val request: PaymentMethodsRequest = RequestFactory.paymentMethodsRequest()
            // The request runs in viewModelScope, so pausing or rotating the activity does not
            // cancel it; it is cancelled only when the view model is cleared.
            pdvm.viewModelScope.launch {
                getPaymentMethodsCoroutine(pdvm, request)
            }
            getVoucherList()
        } else {
            binding.loadingAnimation.visibility = View.GONE
            showToast(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }

    /**
     * Fetches the voucher list and shows its active vouchers; any failure along the way ends in an
     * error toast instead of a crash.
     */
    fun getVoucherList() {
        launch(Dispatchers.Main) {
            try {
                VoucherListViewModel()
                // The fetch runs on the IO dispatcher, and the result comes back on Main, so the
                // adapter is only touched on the UI thread.
                val voucherListResponse: VoucherList? = withContext(Dispatchers.IO) {
                    VoucherListFetchCoroutine().invoke()
                }
                // A null response or a null voucher list makes !! throw a NullPointerException,
                // which the catch below turns into an error toast.
                showActiveVouchers(voucherListResponse!!.vouchers!!)
            } catch (error: Throwable) {
                postErrorToast(this@PaymentDetailActivity, error)
            }
        }
    }

    /**
     * Keeps only vouchers in the ACTIVE state and wraps each one in a VoucherItem; with three
     * vouchers of which one is ACTIVE, one item reaches the adapter.
     */
    private fun showActiveVouchers(vouchers: List<Voucher>) {
        val activeVouchers = vouchers.filter {
            it.state == VoucherState.ACTIVE
        }.map { VoucherItem(it) }
        voucherAdapter.o.g()
        voucherAdapter.o.e(activeVouchers)
        voucherAdapter.j(0, activeVouchers.size, null)
    }

    /** With no saved card, the add-card label is shown. */
    fun updateEmptyState(empty: Boolean) = setAddCardLabelVisible(empty)

    /**
     * GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
     */
    fun setAddCardLabelVisible(visible: Boolean) {
        binding.tvAddCardLabel.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun showToast(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(1)
        // Inflated without a parent; the root only becomes the activity's content after every
        // child view is found.
        val view = layoutInflater.inflate(R.layout.payment_detail_view, null, false)

        // Binds the inflated layout; missingId names the first view that could not be found
        var missingId = R.id.clAddVoucher
        // The block returns null at the first lookup that fails, and missingId still holds that
        // view's ID, because it is updated before each lookup.
        val boundViews: PaymentDetailViewBinding? = run bind@{
            // The nullable cast gives null when the view is absent but throws ClassCastException
            // if a view with this ID has another type.
            val addVoucherView = ViewBindings.findChildViewById<View>(view, R.id.clAddVoucher) as CardView? ?: return@bind null
            missingId = R.id.clOtherMethods
            val clOtherMethods = ViewBindings.findChildViewById<View>(view, R.id.clOtherMethods) as ConstraintLayout? ?: return@bind null
            missingId = R.id.expiredLayout
            val expiredLayout = ViewBindings.findChildViewById<View>(view, R.id.expiredLayout) as LinearLayout? ?: return@bind null
            missingId = R.id.llAcceptedPaymentTypes
            val llAcceptedPaymentTypes = ViewBindings.findChildViewById<View>(view, R.id.llAcceptedPaymentTypes) as LinearLayout? ?: return@bind null
            missingId = R.id.loadingAnimation
            val loadingAnimation = ViewBindings.findChildViewById<View>(view, R.id.loadingAnimation) as TGTGLoadingView? ?: return@bind null
            missingId = R.id.rvActiveVouchers
            val rvActiveVouchers = ViewBindings.findChildViewById<View>(view, R.id.rvActiveVouchers) as RecyclerView? ?: return@bind null
            missingId = R.id.rvExpiredPaymentMethods
            val rvExpiredPaymentMethods = ViewBindings.findChildViewById<View>(view, R.id.rvExpiredPaymentMethods) as RecyclerView? ?: return@bind null
            missingId = R.id.rvPaymentMethods
            val rvPaymentMethods = ViewBindings.findChildViewById<View>(view, R.id.rvPaymentMethods) as RecyclerView? ?: return@bind null
            missingId = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<View>(view, R.id.scrollView) as ScrollView? ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: return@bind null
            val toolbar2 = ScrollStateHelper.bind(toolbar)
            missingId = R.id.tvAddCardLabel
            val tvAddCardLabel = ViewBindings.findChildViewById<View>(view, R.id.tvAddCardLabel) as TextView? ?: return@bind null
            missingId = R.id.tvAddVoucherLabel
            val tvAddVoucherLabel = ViewBindings.findChildViewById<View>(view, R.id.tvAddVoucherLabel) as TextView? ?: return@bind null
            missingId = R.id.tvOtherMethodsExplanation
            val tvOtherMethodsExplanation = ViewBindings.findChildViewById<View>(view, R.id.tvOtherMethodsExplanation) as TextView? ?: return@bind null
            missingId = R.id.tvSavedCards
            val tvSavedCards = ViewBindings.findChildViewById<View>(view, R.id.tvSavedCards) as TextView? ?: return@bind null
            missingId = R.id.tvVouchers
            val tvVouchers = ViewBindings.findChildViewById<View>(view, R.id.tvVouchers) as TextView? ?: return@bind null

            PaymentDetailViewBinding(
                view as ConstraintLayout, addVoucherView, clOtherMethods, expiredLayout, llAcceptedPaymentTypes,
                loadingAnimation, rvActiveVouchers, rvExpiredPaymentMethods, rvPaymentMethods,
                scrollView, toolbar2, tvAddCardLabel, tvAddVoucherLabel,
                tvOtherMethodsExplanation, tvSavedCards, tvVouchers
            )
        }
        if (boundViews == null) {
            // For example, if rvPaymentMethods is absent, missingId is R.id.rvPaymentMethods and
            // the message names that resource, in the form package:id/rvPaymentMethods.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = boundViews
        // Set only after every required view is found, so the screen is never shown with a partial
        // binding.
        setContentView(view as ConstraintLayout)

        // ViewModelProvider hands back the same instance after a configuration change, so LiveData
        // and running requests outlive a rotation.
        viewModel = ViewModelProvider(this, PaymentDetailViewModelFactory(application))
            .get(PaymentDetailViewModel::class.java)
        (binding.toolbar.titleView as TextView).setText(R.string.payment_methods_toolbar_title)
        // One handler instance is shared by both the saved-card and expired-card lists.
        val deleteCardClickHandler = DeleteCardClickHandler(this)
        savedCardAdapter = bk.a()
        binding.rvPaymentMethods.adapter = savedCardAdapter
        binding.rvPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        // Registers the handler as an event hook of the adapter
        val savedCards = savedCardAdapter!!
        // The list is created only if absent, so entries already in it are kept and the handler is
        // added after them.
        if (savedCards.e == null) {
            savedCards.e = LinkedList()
        }
        savedCards.e.add(deleteCardClickHandler)
        expiredCardAdapter = bk.a()
        binding.rvExpiredPaymentMethods.adapter = expiredCardAdapter
        binding.rvExpiredPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        // expiredCardAdapter was assigned just above, so this block always runs; it repeats the
        // saved-card registration for the expired list.
        expiredCardAdapter?.let { expiredCards ->
            if (expiredCards.e == null) {
                expiredCards.e = LinkedList()
            }
            expiredCards.e.add(deleteCardClickHandler)
        }

        binding.rvActiveVouchers.adapter = voucherAdapter
        binding.rvActiveVouchers.layoutManager = NoScrollLayoutManager(this)

        // On first start vouchers are fetched here and then again by onResume, which follows
        // onCreate.
        getVoucherList()
        // The add-card label and the scroll view both start hidden.
        binding.tvAddCardLabel.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
        (binding.toolbar.backButton as ImageButton).setOnClickListener(PrimaryClickListener(this, 6))
        binding.tvAddVoucherLabel.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, R.drawable.ic_add_circle_24dp),
            null,
            null,
            null
        )
        voucherAdapter.i = DebouncedItemClickListener(OpenVoucherDetailAction(this))
        binding.clAddVoucher.setOnClickListener(DebouncedClickListener(AddVoucherOnActivity(this, 6)))

        setStatusBarColor(window, this, android.R.color.white)
        onContentReady()
        // Observers are bound to this activity's lifecycle, so they get updates only while it is
        // at least started and are removed when it is destroyed.
        with(viewModel) {
            panicLiveData.observe(
                this@PaymentDetailActivity,
                panicObserver
            )
            paymentMethods.observe(
                this@PaymentDetailActivity,
                paymentMethodsObserver
            )
            refreshEvents.observe(
                this@PaymentDetailActivity,
                refreshObserver
            )
            bucketEvents.observe(
                this@PaymentDetailActivity,
                bucketObserver
            )
        }
    }

    /**
     * const vals are compile-time constants, so their value of zero is inlined wherever they are
     * used.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 0
    }

}
