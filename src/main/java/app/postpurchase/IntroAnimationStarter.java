/*
 * Second stage of the email prompt intro, run as the end callback of the title fade. It fades in
 * both buttons and the hint over 800 ms after an 800 ms delay. It also fades and widens the email
 * field and caps the animation view's progress at half.
 */
package app.postpurchase;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

import app.order.ui.OrderAnimationConsumer;

import app.auth.AnimatorCallbacks;

import androidx.core.util.Consumer;

public final class IntroAnimationStarter implements Consumer {

    public final EmailPromptView view;
    public final AnimatorCallbacks listener;

    public IntroAnimationStarter(EmailPromptView view, AnimatorCallbacks listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        // The argument is the animator that just ended; any other type throws ClassCastException.
        Animator animator = (Animator) o;
        view.binding.negativeButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        view.binding.positiveButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        view.binding.hintText.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        view.binding.animationView.setMaxProgress(0.5f);
        AnimatorCallbacks fieldListener = new AnimatorCallbacks();
        // Field fade runs from 200 to 400 ms and its scale from 0 to 400 ms, so the field is
        // complete before the buttons begin at 800 ms.
        view.binding.emailField.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start();
        ViewPropertyAnimator scaleAnimator = view.binding.emailField.animate().scaleX(1.0f).setDuration(400L);
        // When the field's scale ends, OrderAnimationConsumer runs with the view and this field
        // listener.
        fieldListener.endCallback = new OrderAnimationConsumer(view, fieldListener, 2);
        scaleAnimator.setListener(fieldListener).start();
        // Detaching the title listener from the finished animator keeps this stage from running
        // again on that animator.
        animator.removeListener(listener);
    }
}
