/*
 * Subclasses supply only a(), o() and, if they need it, k(). FastAdapter reaches them through the
 * AbstractItem methods overridden below.
 */
package ck;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * FastAdapter's AbstractItem under its minified name: the layout ({@link #a()}), the view holder
 * ({@link #o(View)}), the binding ({@link #k}) and the selected flag ({@code c}).
 */
public abstract class a<Item extends IItem & IClickable, VH extends RecyclerView.ViewHolder> extends AbstractItem<Item, VH> {

    public abstract int a();

    public abstract VH o(View view);

    public void k(VH holder, List<Object> payloads) {
    }

    /**
     * Reads isSelected, so Kotlin code sees the selection as the property c.
     */
    public boolean getC() {
        return isSelected();
    }

    @Override
    public int getLayoutRes() {
        return a();
    }

    @Override
    public VH getViewHolder(View view) {
        return o(view);
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        // The superclass binds first, so k runs on a holder that AbstractItem has already bound;
        // the default k does nothing.
        super.bindView(holder, payloads);
        k(holder, payloads);
    }
}
