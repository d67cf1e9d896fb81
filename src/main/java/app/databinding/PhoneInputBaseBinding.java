/*
 * Data-binding base for a phone-number prompt. It holds the prefix and number inputs and their
 * container, the title, hint and error texts, and the logo animation. It also holds a Button as
 * the negative action and an image button as the positive one. A subclass maps the views and
 * passes them in, and no variables are bound, so LOCAL_FIELD_COUNT is 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneInputBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final Button negativeButton;

  /**
   * Typed AppCompatImageButton, while negativeButton is a Button. Code that handles both buttons
   * alike must allow for the different types.
   */
  public final AppCompatImageButton positiveButton;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText phoneNumberInput;

  public final TextInputEditText phonePrefixInput;

  public final LinearLayout inputContainer;

  public final LottieAnimationView logoAnimation;

  public final TextView titleText;

  public final TextView errorText;

  public final TextView hintText;
  /** The logo animation under the name the prompt's listeners read. */
  public final LottieAnimationView animationView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public PhoneInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, AppCompatImageButton positiveButton, ConstraintLayout rootLayout,
      ConstraintLayout contentLayout, TextInputEditText phoneNumberInput,
      TextInputEditText phonePrefixInput, Guideline guideImageLeft, Guideline guideImageRight,
      Guideline guideNumbers, TextInputLayout inputLayoutPhoneNumber,
      TextInputLayout inputLayoutPhonePrefix, LinearLayout inputContainer,
      LottieAnimationView logoAnimation, TextView titleText, TextView errorText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rootLayout = rootLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phonePrefixInput = phonePrefixInput;
    this.inputContainer = inputContainer;
    this.logoAnimation = logoAnimation;
    this.titleText = titleText;
    this.errorText = errorText;
    this.hintText = hintText;
    // Both fields are final and refer to the same object, so they name the same view for the whole
    // life of the binding.
    this.animationView = logoAnimation;
  }
}
