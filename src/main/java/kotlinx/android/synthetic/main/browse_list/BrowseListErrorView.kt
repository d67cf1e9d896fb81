// Stands in for the kotlin-android-extensions synthetic property errorView of layout browse_list (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.browse_list

import com.app.tgtg.R

/**
 * Looked up anew on each read; requireView throws IllegalStateException whenever the fragment has
 * no view.
 */
val androidx.fragment.app.Fragment.errorView: com.app.tgtg.customview.GenericErrorView
    get() = requireView().findViewById(R.id.errorView)
