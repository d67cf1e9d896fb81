/*
 * Shows a paged list of inactive orders. A scroll listener asks the view model for each page. The
 * view model's inactiveOrders stream appends the returned orders as rows, and its errors stream
 * posts a toast; both hide the loading popup. Resetting clears the rows and sets the scroll
 * listener back to page 0. It runs when the fragment becomes visible, on pull-to-refresh, and when
 * the activity's event bus reports request code 333, the code used to open an order's detail
 * screen. The adapters and scroll listener exist only after onViewCreated, so a reset before then
 * does no list work.
 */
package app.orders2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.store.OrderGateway
import app.auth.postErrorToast
import base.BaseActivity
import app.biodata.AppSettings2
import crash.CrashReporter
import android.content.SharedPreferences
import app.observers.LambdaObserver
import app.order.list.OrderListItem
import app.orders3.OrderListViewModel
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import ui.debounce.DebouncedItemClickListener

class InactiveOrdersFragment : Fragment() {
    lateinit var viewModel: OrderListViewModel
    @JvmField var recyclerView: RecyclerView? = null

    /**
     * Holds the order rows; set in onViewCreated, added to fastAdapter and handed to the scroll
     * listener, so both work on the same list.
     */
    var itemAdapter: ItemAdapter<AbstractItem<*, *>>? = null
    /**
     * Replaced by a new FastItemAdapter in onViewCreated; the instance made here only serves until
     * then.
     */
    @JvmField var fastAdapter: FastItemAdapter<AbstractItem<*, *>> = FastItemAdapter()
    private var endlessScrollListener: EndlessRecyclerOnScrollListener? = null
    lateinit var swipeLayout: SwipeRefreshLayout
    /** The adapter of the list's loading row, when one is added below the orders. */
    @JvmField var footerAdapter: ak.c_2<AbstractItem<*, *>>? = null
    /**
     * Created on first use, which needs the fragment to be attached to a context.
     */
    private val viewHelperLazy = lazy { LoadingPopup(requireContext()) }

    val viewHelper: LoadingPopup
        get() = viewHelperLazy.value

    // Clears the list and restarts paging from the first page
    fun resetScroll() {
        if (recyclerView != null) {
            recyclerView!!.scrollToPosition(0)
            // Both the order rows and fastAdapter's own built-in item list are cleared before the
            // whole list is redrawn.
            itemAdapter!!.clear()
            fastAdapter.itemAdapter.clear()
            fastAdapter.notifyDataSetChanged()
        }
        if (endlessScrollListener != null) {
            // Page 0 is the page InactiveOrdersScrollListener always accepts.
            endlessScrollListener!!.resetPageCount(0)
        } else {
            // Before onViewCreated there is no listener, so the reset only logs, and only when the
            // stored debugLogging flag is true.
            if (AppSettings2.getInstance().settings.isDebugLoggingEndabled) {
                CrashReporter.getInstance()
                    .logMessage("Orderlist onScrollListener was null")
            }
        }
    }

    /**
     * Each view is looked up in the current view and skipped if absent, and nothing happens when
     * there is no view; the no-inactive-orders texts are set on every call, even when hiding.
     */
    fun showErrorView(show: Boolean) {
        view?.run {
            findViewById<LinearLayout>(R.id.error_view)?.run {
                visibility = if(show) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.error_title)?.run {
                setText(R.string.orders_list_error_no_inactive_orders_title)
            }
            findViewById<TextView>(R.id.error_description)?.run {
                setText(R.string.orders_list_error_no_inactive_orders_description)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.order_list_fragment, container, false)
        return ret
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Reading showing creates the popup if it was never used.
        if (viewHelper.showing) {
            viewHelper.hide()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            resetScroll()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val store = OrderGateway(activity)
        val factory = OrderListViewModel.ViewModelFactory(store)
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(OrderListViewModel::class.java)

        recyclerView = view.findViewById(R.id.rvOrders)
        swipeLayout = view.findViewById(R.id.swipeRefreshLayout)

        (requireActivity() as BaseActivity).addDisposable(
            (requireActivity() as BaseActivity).eventBus.subscribe { event ->
                if (event.idResultOk == 333 && event.intend != null) {
                    // 333 is the request code the click handler passes to startActivityForResult,
                    // so an event carrying it and an intent reloads the list from the top. The
                    // subscription is held by the activity's disposables.
                    resetScroll()
                }
            })

        if (recyclerView != null) {
            val lm = LinearLayoutManager(context)
            lm.orientation = LinearLayoutManager.VERTICAL
            recyclerView!!.layoutManager = lm
        }

        // Each emission is one fetched page; its orders are appended as OrderListItem rows after
        // the earlier pages.
        viewModel.inactiveOrders.observe(viewLifecycleOwner, Observer { orders ->
            itemAdapter?.add(orders.map { OrderListItem(order = it) })
            viewHelper.hide()
        })

        // An error hides the popup whatever page was loading and posts the error as a toast.
        viewModel.errors.observe(viewLifecycleOwner, LambdaObserver{ err->
            viewHelper.hide()
            postErrorToast(requireContext(), err)
        })

        fastAdapter = FastItemAdapter()
        fastAdapter.withSelectable(true)
        itemAdapter = ItemAdapter()
        // itemAdapter goes in at index 1 of fastAdapter's adapter list, and the same instance goes
        // to the scroll listener below.
        fastAdapter.addAdapter(1, itemAdapter)
        endlessScrollListener =
            InactiveOrdersScrollListener(this,itemAdapter)
        swipeLayout.setOnRefreshListener { resetScroll() }

        fastAdapter.withOnClickListener(DebouncedItemClickListener { _, _, item, _ ->
            if (item is OrderListItem) {
                val orderActivity = requireActivity()
                // A row whose order is null throws here.
                val order = item.order!!
                val intent = Intent(orderActivity, OrderActivity::class.java)
                intent.putExtra("ORDERID", order.orderId)
                // Started from the activity with request code 333, the value the event bus handler
                // checks for.
                orderActivity.startActivityForResult(intent, 333)
                orderActivity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        })

        if (recyclerView != null) {
            recyclerView!!.addOnScrollListener(endlessScrollListener!!)
        }

        recyclerView?.adapter = fastAdapter
    }

    companion object{
        /**
         * One fragment per process, built on the first read of instance; getInstance returns that
         * same object and is named sharedInstance for Java callers.
         */
        private val instanceLazy = lazy { InactiveOrdersFragment() }
        val instance get() = instanceLazy.value

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

}

/** Whether debug messages are logged to the crash reporter; off unless the setting is stored. */
private val SharedPreferences.isDebugLoggingEndabled: Boolean
    get() = getBoolean("debugLogging", false)
