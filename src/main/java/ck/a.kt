package ck

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Base of the app's FastAdapter list items, FastAdapter's AbstractItem under short names: a() is
 * the item's layout, o() makes its view holder, k() binds it and c is its selection state.
 */
abstract class a : AbstractItem<a, RecyclerView.ViewHolder>() {
    abstract fun a(): Int

    abstract fun o(v: View): RecyclerView.ViewHolder

    open fun k(holder: RecyclerView.ViewHolder, payloads: List<Any>) {}

    val c: Boolean
        get() = isSelected

    override fun getLayoutRes(): Int = a()

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = o(v)

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        k(holder, payloads)
    }
}
