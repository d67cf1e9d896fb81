/*
 * Keeps a header's title layout and title text from the views passed in. contentLayout holds the
 * titleLayout argument.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderBinding {
  public final RelativeLayout contentLayout;

  public final TextView titleText;

  public HeaderBinding(RelativeLayout rootView, TextView subtitleText,
      RelativeLayout titleLayout, TextView titleText, TextView valueText,
      View dividerView) {
    this.contentLayout = titleLayout;
    this.titleText = titleText;
  }
}
