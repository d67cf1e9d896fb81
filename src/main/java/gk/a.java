/*
 * Supplies the footer row's layout, view type and enabled state, and wraps its view in a plain
 * ViewHolder with no bound views.
 */
package gk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

/**
 * fastadapter-extensions' ProgressItem under its minified name: the list footer with a spinner
 * shown while the next page loads. {@link #b} is whether the row is enabled (clickable).
 */
public class a extends ck.a<a, RecyclerView.ViewHolder> {
    public boolean b = true;

    @Override
    public int a() {
        return R.layout.list_progress_footer;
    }

    @Override
    public RecyclerView.ViewHolder o(View view) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getType() {
        // The footer's own id serves as its view type, which keeps it apart from the other row
        // types.
        return R.id.list_progress_footer;
    }

    @Override
    public boolean isEnabled() {
        return b;
    }
}
