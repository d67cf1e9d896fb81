package navigation

import androidx.fragment.app.Fragment

/** Showing a fragment over the current screen instead of opening another screen. */
class FragmentNavigationRequest(val fragmentClass: Class<out Fragment>) : ItemViewNavigation(fragmentClass)
