/*
 * Each framework callback forwards its arguments unchanged and returns the short method's result.
 * A subclass therefore only implements the four abstract methods and never overrides PagerAdapter
 * directly.
 */
package e2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The ViewPager page adapter (androidx PagerAdapter) under its short names: c() is the page count,
 * e() makes a page, a() removes one and f() tells whether a view is a page's key.
 */
abstract class a : PagerAdapter() {
    abstract fun c(): Int

    abstract fun e(container: ViewGroup, position: Int): Any

    abstract fun a(container: ViewGroup, position: Int, `object`: Any)

    abstract fun f(view: View, obj: Any): Boolean

    override fun getCount(): Int = c()

    /**
     * Whatever e returns is the key that ViewPager later passes back to a and f for this page, so
     * f must recognise that same object.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = e(container, position)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = a(container, position, `object`)

    override fun isViewFromObject(view: View, `object`: Any): Boolean = f(view, `object`)
}
