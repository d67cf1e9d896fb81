/*
 * Holds an item card's header, title, content, info, footer, icon and button-area views. Each is
 * taken from the constructor's arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemCardBinding {
  public final RelativeLayout headerLayout;

  public final TextView titleText;

  public final RelativeLayout contentLayout;

  public final LinearLayout infoLayout;

  public final RelativeLayout footerLayout;

  public final ImageView iconImage;

  public final LinearLayout buttonLayout;

  /**
   * The arguments are positional, and several RelativeLayouts and LinearLayouts share a type. A
   * swapped pair still compiles but points fields at the wrong views.
   */
  public ItemCardBinding(RelativeLayout rootView, RelativeLayout headerLayout,
      TextView headerText, TextView titleText,
      RelativeLayout contentLayout, LinearLayout dateIndicatorLayout,
      LinearLayout infoLayout, ImageView priceImage,
      RelativeLayout footerLayout, ImageView iconImage,
      TextView buttonPrimary, LinearLayout buttonLayout,
      View infoIndicatorView, View chevronIndicatorView) {
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.buttonLayout = buttonLayout;
  }
}
