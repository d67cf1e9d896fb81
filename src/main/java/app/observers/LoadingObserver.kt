/*
 * Reacts to LiveData values in one of two ways, chosen by the kind number. A fragment request
 * swaps the content of the activity's frame. An item-view request starts an activity with a
 * directional slide and may close the task's activities. A list is filtered down to items and
 * handed to the map screen. Values of other types, and any other kind, are ignored.
 */
package app.observers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.onboarding.OnboardingFragment
import com.app.tgtg.R
import navigation.FragmentNavigationRequest
import navigation.ItemViewNavigation

/**
 * One Observer class serves several screens; [kind] fixes the target's type and what a new value
 * does there. Kind 0: an OnboardingFragment's navigation requests. Kind 7: the items a
 * BrowseMapGoogle loaded.
 */
class LoadingObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    /**
     * A fragment passed in alone always gets kind 0.
     */
    constructor(fragment: OnboardingFragment) : this(fragment, 0)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // requireActivity throws if the fragment is no longer attached when a value
                // arrives.
                val activity = (target as OnboardingFragment).requireActivity()
                // The fragment class is created reflectively with newInstance, so it needs a
                // public no-argument constructor.
                if (value is FragmentNavigationRequest) {
                    // A fragment request replaces the onboarding pages in the activity's frame.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.frameLayout, value.fragmentClass.newInstance())
                        .commit()
                } else if (value is ItemViewNavigation) {
                    open(activity, value)
                }
            }
            // Elements that are not Items are dropped before display; a value that is not a list
            // is ignored.
            7 -> if (value is List<*>) {
                (target as app.browse.map.BrowseMapGoogle).showItems(value.filterIsInstance<com.app.tgtg.model.remote.item.response.Item>())
            }
        }
    }

    private fun open(activity: FragmentActivity, request: ItemViewNavigation) {
        activity.startActivity(request.createIntent(activity))
        // reverse selects the left-to-right slide pair; otherwise the new screen slides in from
        // the right.
        if (request.reverse) {
            activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        } else {
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        // This runs after the new activity starts. It closes this activity and the ones below it
        // in the task that share its affinity.
        if (request.finishAll) activity.finishAffinity()
    }
}
