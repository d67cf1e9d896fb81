/*
 * Groups a row's icon, title and subtitle views and exposes them again under the badge row's
 * getter names.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CategoryRowHolder {
  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  public CategoryRowHolder(LinearLayout rootView, ImageView icon,
      LinearLayout textContainer, TextView subtitle, TextView title) {
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  /** The badge row's names for the same views. */
  public ImageView getIvBadgeIcon() {
    return icon;
  }

  public TextView getTvCategoryTitle() {
    return title;
  }

  /**
   * Returns the subtitle view, not a separate description view.
   */
  public TextView getTvCategoryDescription() {
    return subtitle;
  }

}
