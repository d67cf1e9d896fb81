/*
 * Plain holder for a favorite row's views (root layout, favorite icon, title and content layout),
 * filled from the constructor's arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteBinding {
  public final ConstraintLayout rootLayout;

  public final FavoriteIconView favoriteIcon;

  public final TextView titleText;

  public final RelativeLayout contentLayout;

  /**
   * rootLayout is the ConstraintLayout argument. It is a different object from the RelativeLayout
   * passed as rootView.
   */
  public FavoriteBinding(RelativeLayout rootView, ConstraintLayout rootLayout,
      FavoriteIconView favoriteIcon, TextView titleText,
      RelativeLayout contentLayout, TextView subtitleText,
      View dividerView, View bottomDividerView) {
    this.rootLayout = rootLayout;
    this.favoriteIcon = favoriteIcon;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }
}
