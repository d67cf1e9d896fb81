/*
 * Keeps references to one collection-time card's views so they can be reached without repeated
 * lookups.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the views of a collection-time card (recommendation_selector_collection_time_item); the
 * root is the card itself.
 */
public final class CollectionTimeHolder {
  public final CardView card;

  public final ImageView checkedIcon;

  public final ConstraintLayout constraintLayout;

  public final ImageView sunView;

  public final TextView titleView;

  public final TextView timeView;

  /**
   * The rootView argument is not stored. The card field comes from the separate card argument, so
   * the caller decides which CardView it holds.
   */
  public CollectionTimeHolder(CardView rootView, ImageView checkedIcon, ConstraintLayout constraintLayout,
      CardView card, ImageView sunView, TextView titleView, TextView timeView) {
    this.card = card;
    this.checkedIcon = checkedIcon;
    this.constraintLayout = constraintLayout;
    this.sunView = sunView;
    this.titleView = titleView;
    this.timeView = timeView;
  }
}
