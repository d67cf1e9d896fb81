/*
 * Supplies the two pages of the browse screen, a list page (BaseFragment) and a map page, and
 * builds their custom tab headers. FeatureFlags.mapFirst decides which page comes first. It is
 * read once when fragments is built and again on every call to d, so the tab titles stay in step
 * with the pages only while the flag keeps the same value. A stored setting picks the Google or
 * the Huawei map fragment. getTabView builds a tab in its initial look, and setTabSelected and
 * setTabUnselected restyle it later; position 0 uses the left-tab drawable and any other position
 * uses the right-tab drawable.
 */
package app.browse2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a0_2
import app.analytics.store.FeatureFlags
import app.biodata.AppSettings
import app.browse.map.BaseFragment
import app.browse.map.BrowseMapGoogle
import app.browse.map.BrowseMapHuawei
import androidx.core.content.ContextCompat
import com.app.tgtg.R

class BrowsePagerAdapter(
    manager: FragmentManager,
    private val activity: Activity,
) : a0_2(manager, 1) {
    /**
     * Built once when the adapter is constructed, so later flag changes do not reorder the pages.
     */
    var fragments: List<Fragment> = if (FeatureFlags.mapFirst.isEnabled()) {
        // The setting defaults to false, so when "_googlePlayAvailable" was never stored,
        // BrowseMapHuawei is used.
        listOf(
            if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false))
                BrowseMapGoogle()
            else
                BrowseMapHuawei(),
            BaseFragment()
        )
    } else {
        listOf(
            BaseFragment(),
            if (AppSettings.appsettings.getBoolean("_googlePlayAvailable", false))
                BrowseMapGoogle()
            else
                BrowseMapHuawei()
        )
    }


    /**
     * Fixed at 2 to match the two entries in fragments.
     */
    override fun c(): Int = 2

    /**
     * Looks up the page by index, so positions outside 0..1 throw IndexOutOfBoundsException.
     */
    override fun k(position: Int): Fragment = fragments[position]

    /**
     * Does the same lookup as k, but is open to callers outside the adapter.
     */
    fun fragmentAt(position: Int): Fragment = fragments[position]

    /**
     * Returns the tab title. With mapFirst on, position 0 is the map tab and any other position is
     * the list tab; with the flag off the titles are swapped. The flag is read on each call.
     */
    override fun d(position: Int): CharSequence {
        return if (FeatureFlags.mapFirst.isEnabled()) {
            when (position) {
                0 -> activity.getString(R.string.browse_tab_map)
                else -> activity.getString(R.string.browse_tab_list)
            }
        } else {
            when (position) {
                0 -> activity.getString(R.string.browse_tab_list)
                else -> activity.getString(R.string.browse_tab_map)
            }
        }
    }

    /**
     * The first tab starts in the selected look (white text, left selected drawable), and every
     * other tab starts unselected (dark green text, no background).
     */
    fun getTabView(position: Int): View {
        val tabView: View
        if (position == 0) {
            // Inflated with a null parent, so layout params on the XML root are not applied until
            // the tab is added to a parent.
            tabView = LayoutInflater.from(activity)
                .inflate(R.layout.browse_viewpager_left_tab, null)
            val tab = tabView.findViewById<TextView>(R.id.tabTitle)
            tab.apply {
                setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                text =
                    d(position)
                background =
                    activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
            }
        } else {
            tabView = LayoutInflater.from(activity)
                .inflate(R.layout.browse_viewpager_right_tab, null)
            val tab = tabView.findViewById<TextView>(R.id.tabTitle)
            tab.apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.brand_green_dark
                    )
                )
                text =
                    d(position)
                background = null
            }
        }

        return tabView
    }

    /**
     * Both sides get white text when selected; only the background drawable differs by side.
     */
    fun setTabSelected(tabView: View, position: Int): View {
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tabTitle).apply {
                setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                text = d(position)
                background = activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
            }
        } else {
            tabView.findViewById<TextView>(R.id.tabTitle).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity, android.R.color.white
                    )
                )
                text = d(position)
                background = activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
            }
        }
        return tabView
    }

    /**
     * Both branches apply the same dark green text and clear the background; only the title from d
     * depends on position.
     */
    fun setTabUnselected(tabView: View, position: Int): View {
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tabTitle).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.brand_green_dark
                    )
                )
                text = d(position)
                background = null
            }
        } else {
            tabView.findViewById<TextView>(R.id.tabTitle).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.brand_green_dark
                    )
                )
                text = d(position)
                background = null
            }
        }
        return tabView
    }
}
