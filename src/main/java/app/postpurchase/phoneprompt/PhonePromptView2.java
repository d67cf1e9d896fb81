/*
 * Phone-number prompt view. The constructor inflates the binding, wires button clicks, editor
 * actions and a number-field text watcher, and leaves both inputs unfocusable. Each attach to a
 * window hides the title, buttons, hint and input container, then starts a title fade. That fade's
 * callback holder carries AlphaAnimationConsumer as its end callback, which in turn chains
 * AnimatorCallbackListener kind 0, and that final step enables the inputs. The presenter is only
 * stored here, and errors appear through the error text.
 */
package app.postpurchase.phoneprompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.howitworks.listeners.MultiActionListener;

import app.auth.AnimatorCallbacks;

import app.auth.TextChangeListener;

import androidx.core.util.Consumer;

import app.databinding.PhoneInputBaseBinding;

import app.onboarding.SecondaryClickListener;

import app.onboarding.TertiaryClickListener;

public class PhonePromptView2 extends CoordinatorLayout implements PhonePromptView {

    public final Context context;
    public PhonePromptActions presenter;
    public PhoneInputBaseBinding binding;
    /**
     * Guards against adding the number-field text watcher more than once.
     */
    public boolean textWatcherAdded = false;

    public PhonePromptView2(Context context) {
        super(context, null);
        this.context = context;

        binding = (PhoneInputBaseBinding) DataBindingUtil.inflate((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE), com.app.tgtg.R.layout.post_purchase_phone_prompt_view, null, false);

        binding.positiveButton.setOnClickListener(new SecondaryClickListener(this, 4));
        binding.negativeButton.setOnClickListener(new TertiaryClickListener(this, 2));

        // Action id 6 or the Enter key-up in the number field clicks the positive button.
        binding.phoneNumberInput.setOnEditorActionListener(new DelegatingEditorActionListener(this, 0));
        if (!textWatcherAdded) {
            textWatcherAdded = true;
            binding.phoneNumberInput.addTextChangedListener(new TextChangeListener(
                    new MultiActionListener(this, 3)
                    ));
        }

        // The prefix field moves focus on to the number field instead of submitting.
        binding.phonePrefixInput.setOnEditorActionListener(new PhoneNumberEditorActionListener(this));

        // The inputs stay unfocusable until AnimatorCallbackListener kind 0 enables them after the
        // entrance animation.
        binding.phonePrefixInput.setFocusable(false);
        binding.phoneNumberInput.setFocusable(false);
    }

    public void showErrorMessage(int i) {
        // Replaces any previous message with the string resource i and makes it visible; nothing
        // here hides it again.
        binding.errorText.setText(context.getString(i));
        binding.errorText.setVisibility(View.VISIBLE);
    }

    public void showError(int message) {
        showErrorMessage(message);
    }

    public String getPhoneNumber() {
        return binding.phoneNumberInput.getText().toString();
    }

    public String getPhonePrefix() {
        return binding.phonePrefixInput.getText().toString();
    }

    public View getRoot() {
        return binding.getRoot();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The hidden starting state is reset on every attach, so re-attaching replays the whole
        // entrance.
        binding.titleText.setAlpha(0.0f);
        binding.positiveButton.setAlpha(0.0f);
        binding.negativeButton.setAlpha(0.0f);
        // Width scale 0.2 is the starting point that AlphaAnimationConsumer grows back to 1.
        binding.inputContainer.setScaleX(0.2f);
        binding.inputContainer.setAlpha(0.0f);
        binding.hintText.setAlpha(0.0f);

        AnimatorCallbacks listener = new AnimatorCallbacks();
        Consumer alphaAnimation =
                new AlphaAnimationConsumer(this, listener);
        ViewPropertyAnimator listener2 = binding.titleText.animate().alpha(1.0f).setDuration(1000L);
        // The end callback is set before the listener is attached and the fade started, so the
        // chain is in place when the fade runs.
        listener.endCallback = alphaAnimation;
        listener2.setListener(listener).start();
    }

    public void setPhonePrefixCountry(String str) {
        binding.phonePrefixInput.setText(str);
    }

    @Override
    public void setPresenter(PhonePromptActions presenter) {
        this.presenter = presenter;
    }
}
