/*
 * Supplies a two-page pager. Position 0 is the active-orders fragment, and every other position is
 * the inactive-orders fragment, each with its own localized title. It also builds custom tab views
 * and restyles them. createTabView styles the left tab as selected and the right tab as
 * unselected, which matches page 0 as the starting page. applySelectedTab and applyUnselectedTab
 * then restyle a view whenever the selection changes. Every tab view must contain a TextView with
 * id tabTitle.
 */
package app.orders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.orders2.InactiveOrdersFragment
import app.orders2.OrderListFragment
import com.app.tgtg.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to RESUMED. The
 * other page stays at most STARTED.
 */
internal class OrderListPagerAdapter constructor(fm: FragmentManager, private val activity: Activity) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 falls through to the inactive-orders fragment.
        return if (position == 0) OrderListFragment.getInstance() else InactiveOrdersFragment.getInstance()
    }

    /**
     * Calls getItem directly, which skips FragmentPagerAdapter's instantiateItem lookup of an
     * already added fragment. The result is whatever getInstance returns.
     */
    fun getFragment(position: Int): Fragment = getItem(position)

    override fun getCount(): Int {
        // Must stay in step with the two cases that getItem, getPageTitle and the tab methods tell
        // apart.
        return NUMBER_OF_TABS
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) activity.getString(R.string.order_list_tab_active) else activity.getString(R.string.order_list_tab_inactive)
    }

    /**
     * The left tab is created in the selected style and the right tab in the unselected style.
     * This assumes page 0 is showing when the tabs are first built.
     */
    fun createTabView(position: Int): View {
        val v: View
        if (position == 0) {
            // Inflated with no root, so the view has no parent yet and the caller must attach it
            // to its tab.
            v = LayoutInflater.from(activity).inflate(R.layout.order_list_left_tab, null)
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(activity.getDrawable(R.drawable.order_list_selected_tab_left))
        } else {
            v = LayoutInflater.from(activity).inflate(R.layout.order_list_right_tab, null)
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(null)
        }

        return v
    }

    /**
     * Both tabs get white text, but each side uses its own selected background drawable. The title
     * is set again from getPageTitle.
     */
    fun applySelectedTab(v: View, position: Int): View {
        if (position == 0) {
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(activity.getDrawable(R.drawable.order_list_selected_tab_left))
        } else {
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(activity.getDrawable(R.drawable.order_list_selected_tab_right))
        }

        return v
    }

    /**
     * Both branches apply the same unselected style, green text with no background, so the
     * position only decides which title is set.
     */
    fun applyUnselectedTab(v: View, position: Int): View {
        if (position == 0) {
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(null)
        } else {
            val tabTitle = v.findViewById<TextView>(R.id.tabTitle) as TextView
            tabTitle.setTextColor(ContextCompat.getColor(activity, R.color.brand_green_dark))
            tabTitle.setText(getPageTitle(position))
            tabTitle.setBackground(null)
        }

        return v
    }

    companion object {
        private val NUMBER_OF_TABS = 2
    }
}
