/*
 * Holds the views of a detail row: the label and value texts, the left and right containers, the
 * outer container and a divider. Each is taken from the views given to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DetailRowBinding {
  public final LinearLayout containerLayout;

  public final TextView labelText;

  public final View divider;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView valueText;

  /**
   * The arguments are positional and many share a type. Swapping two TextViews still compiles but
   * points fields at the wrong views.
   */
  public DetailRowBinding(RelativeLayout rootView, LinearLayout containerLayout,
      TextView labelText, LinearLayout labelLayout,
      TextView subValueText, View divider,
      LinearLayout leftLayout, ImageView infoImage,
      LinearLayout rightLayout, TextView valueText,
      TextView verticalValueText, View verticalDivider) {
    this.containerLayout = containerLayout;
    this.labelText = labelText;
    this.divider = divider;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.valueText = valueText;
  }
}
