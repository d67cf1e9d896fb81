/*
 * Holder for a login dialog's views: a Lottie animation, positive and negative buttons, and a
 * ticker view that animates changes to its text. All are stored from the constructor's arguments.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;

public final class LoginDialogBinding {
  public final LottieAnimationView animationView;

  public final Button positiveButton;

  public final Button negativeButton;

  public final TickerView tickerView;

  public LoginDialogBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, Button positiveButton,
      Button negativeButton, ConstraintLayout contentLayout,
      ImageView logoImage, ConstraintLayout loginContentLayout,
      TextView textMessage, TextView textName, TickerView tickerView) {
    this.animationView = animationView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.tickerView = tickerView;
  }
}
