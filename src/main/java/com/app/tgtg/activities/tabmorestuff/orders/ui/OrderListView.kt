/*
 * Shows the user's orders in a two-page ViewPager with custom tab views, where page 0 holds the
 * order list fragment and page 1 the inactive orders fragment. onCreate builds the pager adapter,
 * links the tab bar to the pager and swaps tab styles when the page changes. Results that return
 * under request code 333 then edit or reload those fragments, which are reached through their
 * getInstance() accessors. Every result branch first checks that pagerAdapter exists, and it only
 * exists after onCreate has run.
 */
package com.app.tgtg.activities.tabmorestuff.orders.ui

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.app.tgtg.R
import kotlinx.android.synthetic.main.order_list.*
import app.orders.OrderListPagerAdapter
import app.orders2.InactiveOrdersFragment
import app.orders2.OrderListFragment
import app.order.list.OrderListItem
import app.auth.setStatusBarColor

class OrderListView : BaseActivity() {
    /**
     * Created in onCreate and null before that, so the result handlers below do nothing until the
     * pager exists.
     */
    private var pagerAdapter: OrderListPagerAdapter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 333 is handled, and the inner result codes decide which fragment is
        // touched and how.
        when (requestCode) {
            333 -> {
                when (resultCode) {
                    130 -> {
                        // Code 130 acts on whichever page is showing: on page 0 it removes the
                        // order that was last opened, and on page 1 it only resets the inactive
                        // list's scroll.
                        if (orderListViewPager.currentItem == 0) {
                            // remove the last clicked order and reload when the list is empty
                            if (pagerAdapter != null) {
                                val orderListFragment = OrderListFragment.getInstance()
                                val adapter = orderListFragment.adapter
                                if (adapter != null) {
                                    // lastClickedPosition is the row the adapter recorded when an
                                    // order was opened; with orders at 0..4 and position 2, row 2
                                    // is removed and rows 3 and 4 move up with the removal
                                    // animation.
                                    val position = adapter.lastClickedPosition
                                    if (adapter.orders.size != 0) {
                                        adapter.orders.removeAt(position)
                                        adapter.notifyItemRemoved(position)
                                    }
                                }
                                // Read again after the removal, so a list that has just been
                                // emptied (for example, one order removed from a one-item list)
                                // triggers a reload instead of showing an empty page.
                                val currentAdapter = orderListFragment.adapter
                                if (currentAdapter != null && currentAdapter.orders.size == 0) {
                                    orderListFragment.reload()
                                }
                            }
                        } else if (pagerAdapter != null) {
                            InactiveOrdersFragment.getInstance().resetScroll()
                        }
                    }
                    123 -> {
                        // refresh order items
                        if (pagerAdapter != null) {
                            val orderListFragment = OrderListFragment.getInstance()
                            orderListFragment.reload()
                        }
                    }
                    131 -> {
                        // reset scroll of inactive fragment
                        if (pagerAdapter != null) InactiveOrdersFragment.getInstance().resetScroll()
                    }
                    128 -> {
                        // Without an orderId there is nothing to match, so the result is ignored.
                        if (data == null || !data.hasExtra("orderId")) return
                        val orderId = data.getStringExtra("orderId")
                        // Defaults to 0 when the extra is absent.
                        val overallRating = data.getIntExtra("overallRating", 0)
                        if (pagerAdapter != null) {
                            orderId!!
                            // inactive fragment
                            val inactiveOrdersFragment = InactiveOrdersFragment.getInstance()
                            // Only the inactive list is searched for the rated order.
                            val items = inactiveOrdersFragment.fastAdapter.itemAdapter.adapterItems

                            if (items.size != 0) {
                                val count = items.size
                                // Scans every row rather than stopping at the first match, so
                                // duplicates of the same orderId are all marked, and rows that are
                                // not OrderListItem are skipped by the type check.
                                for (i in 0 until count) {
                                    val item = items[i]
                                    if (item is OrderListItem) {
                                        val holder = item
                                        val order = holder.order!!
                                        if (order.orderId == orderId) {
                                            order.isRated = true
                                            order.overallRating = overallRating
                                            // Redraws only row i (count 1) with no payload; a
                                            // match at index 3 rebinds just row 3 so it shows the
                                            // new rating.
                                            inactiveOrdersFragment.fastAdapter.notifyAdapterItemRangeChanged(i, 1, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The inactive page is told it is no longer visible before the activity closes.
        pagerAdapter?.getFragment(1)?.userVisibleHint = false
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_list)
        setupViews()
        tvToolbarTitle.text = getString(R.string.order_list_toolbar_title)

        pagerAdapter = OrderListPagerAdapter(supportFragmentManager, this)

        setStatusBarColor(window, this, R.color.background_beige)

        // set up the ViewPager with the sections adapter.
        orderListViewPager.adapter = pagerAdapter
        // Creates one tab per pager page from the adapter, which is why the custom tab views are
        // assigned after this call.
        tabLayout.setupWithViewPager(orderListViewPager)

        // set custom tab layout
        tabLayout.getTabAt(0)?.let {
            it.customView = pagerAdapter!!.createTabView(0)
        }
        tabLayout.getTabAt(1)?.let {
            it.customView = pagerAdapter!!.createTabView(1)
        }

        ivToolbarBack.setOnClickListener { onBackPressed() }

        orderListViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swaps the selected and unselected styles between the two custom tab views and keeps
            // the inactive page's visibility hint matched to whether page 1 is shown.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tabLayout.getTabAt(0)!!.customView = pagerAdapter?.applySelectedTab(tabLayout.getTabAt(0)!!.customView!!, 0)

                    tabLayout.getTabAt(1)!!.customView = pagerAdapter?.applyUnselectedTab(tabLayout.getTabAt(1)!!.customView!!, 1)

                    pagerAdapter?.getFragment(1)?.userVisibleHint = false
                } else {
                    tabLayout.getTabAt(0)!!.customView = pagerAdapter?.applyUnselectedTab(tabLayout.getTabAt(0)!!.customView!!, 0)

                    tabLayout.getTabAt(1)!!.customView = pagerAdapter?.applySelectedTab(tabLayout.getTabAt(1)!!.customView!!, 1)

                    pagerAdapter?.getFragment(1)?.userVisibleHint = true
                }
            }
        })

        // The page listener is already registered, so jumping straight to page 1 without animation
        // also restyles the tabs and marks the inactive page visible.
        if (intent.hasExtra("startOnInactive") && intent.getBooleanExtra("startOnInactive", false)) {
            orderListViewPager.setCurrentItem(1, false)
        }
    }

    /** The tabs draw their own selected state, so the tab bar's indicator is hidden. */
    private fun setupViews() {
        tabLayout.setSelectedTabIndicatorHeight(0)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
