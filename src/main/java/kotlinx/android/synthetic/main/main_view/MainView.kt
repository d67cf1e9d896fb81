// Stands in for the kotlin-android-extensions synthetic properties of layout main_view (plugin not served for this Kotlin).
package kotlinx.android.synthetic.main.main_view

import com.app.tgtg.R

/**
 * Extensions on the view that holds main_view's contents. Every read runs findViewById over that
 * view's subtree, so each getter costs a tree walk, and nothing is stored between reads.
 */
val android.view.View.drawerLayout: androidx.drawerlayout.widget.DrawerLayout
    get() = findViewById(R.id.drawerLayout)

/**
 * Typed as the Material BottomNavigationView, so its menu and selection listeners can be reached
 * without a cast.
 */
val android.view.View.bottomNavigationBar: com.google.android.material.bottomnavigation.BottomNavigationView
    get() = findViewById(R.id.bottomNavigationBar)

val android.view.View.navigationDrawer: com.google.android.material.navigation.NavigationView
    get() = findViewById(R.id.navigationDrawer)

val android.view.View.loaderContainer: android.widget.FrameLayout
    get() = findViewById(R.id.loaderContainer)

val android.view.View.clPopupBackground: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.clPopupBackground)

/**
 * A ScrollView, so the popup's content can be taller than the screen and scroll.
 */
val android.view.View.svPopupBox: android.widget.ScrollView
    get() = findViewById(R.id.svPopupBox)

val android.view.View.ivTriangle: android.widget.ImageView
    get() = findViewById(R.id.ivTriangle)

val android.view.View.ivClose: android.widget.ImageView
    get() = findViewById(R.id.ivClose)

val android.view.View.tvPopupTitle: android.widget.TextView
    get() = findViewById(R.id.tvPopupTitle)

val android.view.View.ivTopIcon: android.widget.ImageView
    get() = findViewById(R.id.ivTopIcon)

val android.view.View.tvTopText: android.widget.TextView
    get() = findViewById(R.id.tvTopText)

val android.view.View.ivBottomIcon: android.widget.ImageView
    get() = findViewById(R.id.ivBottomIcon)

val android.view.View.tvBottomTitle: android.widget.TextView
    get() = findViewById(R.id.tvBottomTitle)

val android.view.View.tvBottomText: android.widget.TextView
    get() = findViewById(R.id.tvBottomText)

val android.view.View.favoritesForSaleTooltip: android.widget.LinearLayout
    get() = findViewById(R.id.favoritesForSaleTooltip)

val android.view.View.moreMenuRecommendationTooltip: android.widget.LinearLayout
    get() = findViewById(R.id.moreMenuRecommendationTooltip)
