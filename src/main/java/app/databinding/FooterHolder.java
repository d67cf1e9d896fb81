/*
 * Keeps a footer row's title text and its container layout from the views passed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FooterHolder {
  public final RelativeLayout container;

  public final TextView title;

  /**
   * Parameter order differs from field order: title is the seventh argument and container the
   * eighth.
   */
  public FooterHolder(RelativeLayout rootView, View accountDivider,
      ImageView arrowImageView, ImageView icon,
      LinearLayout profileDetailsContainer,
      RelativeLayout profileHolderContainer, TextView title,
      RelativeLayout container) {
    this.title = title;
    this.container = container;
  }

}
