/*
 * Shows the active orders. onViewCreated builds the view model and an OrderListAdapter over an
 * empty list, and observes activeOrders through a SwitchingObserver bound to this fragment. It
 * then starts the first fetch with the loading popup shown, while errors hide the popup and post a
 * toast. Pull-to-refresh clears the adapter and fetches again; becoming visible once a view exists
 * fetches without clearing.
 */
package app.orders2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.store.OrderGateway
import app.auth.postErrorToast
import app.observers.LambdaObserver
import app.observers.SwitchingObserver
import app.orders.OrderListAdapter
import app.orders3.OrderListViewModel
import app.rating.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

class OrderListFragment : Fragment() {

    lateinit var viewModel: OrderListViewModel
    @JvmField var adapter: OrderListAdapter? = null
    lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Built on first use from the hosting activity, so the fragment must be attached.
     */
    private val viewHelperLazy = lazy { LoadingPopup(requireActivity()) }

    val viewHelper: LoadingPopup
        get() = viewHelperLazy.value

    /** The loader a pull-to-refresh shows while the list refetches. */
    fun getRefreshHelper(): LoadingPopup = viewHelper

    fun reload() {
        adapter?.clear()
        // reload can run before onViewCreated has set viewModel; then only the adapter is cleared.
        if (::viewModel.isInitialized) {
            viewModel.fetchActiveOrders()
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
        if (viewHelper.showing) {
            viewHelper.hide()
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

        swipeLayout = view.findViewById(R.id.swipeRefreshLayout)
        val data = ArrayList<Order>()
        adapter = OrderListAdapter(data, requireActivity())
        val rv = view.findViewById<RecyclerView>(R.id.rvOrders)
        // Without the rvOrders view the adapter is still created but never attached to a list.
        if (rv != null) {
            val lm = LinearLayoutManager(context)
            lm.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = lm
            rv.adapter = adapter
        }

        swipeLayout.setOnRefreshListener { reload() }

        // activeOrders is delivered to a SwitchingObserver built with this fragment rather than
        // straight to the adapter.
        viewModel.activeOrders.observe(viewLifecycleOwner, SwitchingObserver(this, 6))

        viewModel.errors.observe(viewLifecycleOwner, LambdaObserver{ err->
            viewHelper.hide()
            postErrorToast(requireContext(), err)
        })

        viewModel.fetchActiveOrders()

        // Shown after the fetch starts; the orders observer and the error observer hide it.
        viewHelper.show(view)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Fetches only once a view exists, and unlike reload does not clear the adapter first.
        if (isVisibleToUser && view != null) {
            viewModel.fetchActiveOrders()
        }
    }
    companion object{
        /**
         * One shared fragment per process, built on the first read of instance; Java callers reach
         * getInstance as sharedInstance.
         */
        private val instanceLazy = lazy { OrderListFragment() }
        val instance get() = instanceLazy.value

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

}
