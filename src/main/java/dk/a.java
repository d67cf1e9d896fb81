/*
 * Adapts FastAdapter's click hook to methods a and c: onBind asks a which view of a holder should
 * take clicks, and onClick passes each click to c unchanged.
 */
package dk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

/**
 * FastAdapter's ClickEventHook under its minified name: {@link #a} picks the view of a holder
 * that gets the click, {@link #c} handles it.
 */
public abstract class a extends ClickEventHook<IItem> {

    /**
     * The default returns null, so without an override onBind hands FastAdapter no view.
     */
    public View a(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public abstract void c(View view, int position, FastAdapter<?> adapter, IItem<?, ?> item);

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return a(viewHolder);
    }

    @Override
    public void onClick(View view, int position, FastAdapter<IItem> adapter, IItem item) {
        c(view, position, adapter, item);
    }
}
