/*
 * Holds the action button of a layout whose root is a ConstraintLayout. The button is taken from
 * the views passed to the constructor.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBinding {
  public final Button actionButton;

  public ButtonBinding(ConstraintLayout rootView, Button actionButton,
      ImageView alertIcon, ConstraintLayout contentLayout,
      TextView detailsLabelText, TextView footerText, TextView titleText) {
    this.actionButton = actionButton;
  }
}
