/*
 * Adapts the list library's single-letter abstract methods to readable ones: a() returns
 * getLayoutRes() and o(view) returns getViewHolder(view). Both named methods are redeclared
 * abstract here, so subclasses implement only those two.
 */
package listitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the FastAdapter list rows: subclasses give the layout, holder and binding under the
 * library's names; the minified names of ck.a hand on to them.
 */
public abstract class AbstractListItem extends ck.a<AbstractListItem, RecyclerView.ViewHolder> {

    @Override
    public int a() {
        return getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder o(View view) {
        return getViewHolder(view);
    }

    @Override
    public abstract int getLayoutRes();

    @Override
    public abstract RecyclerView.ViewHolder getViewHolder(View view);
}
