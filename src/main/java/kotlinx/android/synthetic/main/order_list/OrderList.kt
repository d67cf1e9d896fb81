// Stands in for the kotlin-android-extensions synthetic properties of layout order_list (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.order_list

import com.app.tgtg.R

/**
 * Activity extensions searched on every read. ivToolbarBack and tvToolbarTitle match the
 * same-named ones in webview_container_template, so a file can import only one pair without
 * aliases.
 */
val android.app.Activity.ivToolbarBack: android.widget.ImageButton
    get() = findViewById(R.id.ivToolbarBack)

val android.app.Activity.tvToolbarTitle: android.widget.TextView
    get() = findViewById(R.id.tvToolbarTitle)

val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tabLayout)

/**
 * A support-library ViewPager, not ViewPager2, so it takes a PagerAdapter.
 */
val android.app.Activity.orderListViewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.orderListViewPager)
