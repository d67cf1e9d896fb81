/*
 * Custom view for the post-purchase email prompt. It inflates a data-bound layout and wires the
 * positive and negative buttons through debounced click listeners. The keyboard can submit through
 * the positive button, and a watcher follows text changes. On attachment it hides the title,
 * buttons, hint and field, then fades the title in over one second; IntroAnimationStarter runs the
 * remaining animations when that fade ends. The presenter passed to setPresenter is stored in two
 * fields that always hold the same object.
 */
package app.postpurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import emailprompt.EmailPromptInteractor;
import emailprompt.PostPurchaseEmailContract;

import app.auth.AnimatorCallbacks;
import app.auth.TextChangeListener;

import app.databinding.EmailLoginBaseBinding;

import app.injection.ActionConsumer;

import app.locationpicker.googleplay.ActivityResultCallback;

import ui.debounce.DebouncedClickListener;

import app.views.listeners.BrowseDismissListener;

public class EmailPromptView extends CoordinatorLayout implements PostPurchaseEmailContract {
    public EmailPromptInteractor presenter;
    /** The presenter as the skip button's listener reads it. */
    public EmailPromptInteractor helper;
    public EmailLoginBaseBinding binding;
    public final Context context;

    public boolean textWatcherAdded = false;

    public EmailPromptView(Context context) {
        super(context, null);
        this.context = context;
        // Inflated with no parent and not attached, so the layout is not a child of this view;
        // getRoot exposes it.
        this.binding =
                (EmailLoginBaseBinding) DataBindingUtil.inflate(
                        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        com.app.tgtg.R.layout.post_purchase_email_prompt_view, null, false);

        // Debouncing wraps each button listener, so rapid repeated taps do not trigger the action
        // repeatedly.
        binding.positiveButton.setOnClickListener(
                new DebouncedClickListener(
                        new BrowseDismissListener(this, 4)));

        binding.negativeButton.setOnClickListener(
                new DebouncedClickListener(
                        new ActivityResultCallback(this, 3)));

        binding.emailField.setOnEditorActionListener(new EmailEditorActionListener(this));

        // The flag guards against adding a second text watcher to the field.
        if (!textWatcherAdded) {
            textWatcherAdded = true;
            binding.emailField.addTextChangedListener(new TextChangeListener(new ActionConsumer(this, 2)));
        }
        binding.emailField.setFocusable(false);
    }

    public String getEnteredEmail() {
        // Yields an empty string instead of null when the field has no text.
        return binding.emailField.getText() != null ? binding.emailField.getText().toString() : "";
    }

    public View getRoot() {
        return binding.getRoot();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Every animated element starts invisible, so the intro sequence reveals them from nothing
        // each time the view is attached.
        binding.title.setAlpha(0.0f);
        binding.positiveButton.setAlpha(0.0f);
        binding.negativeButton.setAlpha(0.0f);
        // The field also starts at 20% horizontal scale; IntroAnimationStarter grows it back to
        // 1.0.
        binding.emailField.setScaleX(0.2f);
        binding.emailField.setAlpha(0.0f);
        binding.hintText.setAlpha(0.0f);

        // start intro animation
        final AnimatorCallbacks listener = new AnimatorCallbacks();
        ViewPropertyAnimator animator = binding.title
                .animate()
                .alpha(1.0f)
                .setDuration(1000);
        // When the title fade ends, this callback starts the next animation stage and detaches the
        // listener.
        listener.endCallback = new IntroAnimationStarter(this, listener);
        animator.setListener(listener).start();
    }

    public void setHint(int hint) {
        binding.hintText.setText(context.getString(hint));
    }

    public void setSkipBtnText(int text) {
        binding.negativeButton.setText(context.getString(text));
    }

    public void setTitle(int hint) {
        binding.title.setText(context.getString(hint));
    }

    @Override
    public void setPresenter(EmailPromptInteractor presenter) {
        this.presenter = presenter;
        this.helper = presenter;
    }
}
