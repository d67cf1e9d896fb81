/*
 * Holds a RecyclerView and the emptyText TextView, both taken from the views given to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public ListBinding(RelativeLayout rootView, RelativeLayout noResultsLayout,
      RecyclerView recyclerView, TextView emptyText,
      View resultsDivider) {
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
