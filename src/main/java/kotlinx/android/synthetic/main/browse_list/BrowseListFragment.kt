// Stands in for the kotlin-android-extensions synthetic properties of layout browse_list (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.browse_list

import com.app.tgtg.R

/**
 * Each read calls requireView, so use this only while the fragment's view exists; nothing is
 * cached.
 */
val androidx.fragment.app.Fragment.swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById(R.id.swipeRefreshLayout)

/**
 * Also a fresh lookup on every access, so keep it in a local when it is read repeatedly.
 */
val androidx.fragment.app.Fragment.rvListItems: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rvListItems)
