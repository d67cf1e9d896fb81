/*
 * Runs the second stage of the phone prompt's entrance once handed the finished title animator. It
 * fades in the two buttons and the hint, stops the logo animation at half progress, and fades and
 * widens the input container. It then chains AnimatorCallbackListener kind 0 to the widening
 * through a new callback holder.
 */
package app.postpurchase.phoneprompt;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

import app.auth.AnimatorCallbacks;

import androidx.core.util.Consumer;

public final class AlphaAnimationConsumer implements Consumer {
    public final PhonePromptView2 target;
    public final AnimatorCallbacks listener;

    public AlphaAnimationConsumer(PhonePromptView2 phonePromptView, AnimatorCallbacks animatorCallbacks) {
        this.target = phonePromptView;
        this.listener = animatorCallbacks;
    }

    @Override
    public final void accept(Object obj) {
        PhonePromptView2 phonePromptView = target;
        AnimatorCallbacks listener = this.listener;
        Animator animator = (Animator) obj;
        // Buttons and hint each wait 800 ms and then fade to full opacity over 800 ms.
        phonePromptView.binding.negativeButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        phonePromptView.binding.positiveButton.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        phonePromptView.binding.hintText.animate().alpha(1.0f).setDuration(800L).setStartDelay(800L).start();
        // Caps the logo animation at 0.5, so it plays only to the halfway point.
        phonePromptView.binding.logoAnimation.setMaxProgress(0.5f);
        AnimatorCallbacks listener2 = new AnimatorCallbacks();
        // The input container fades in over 200 ms after a 200 ms delay and grows its width scale
        // from the 0.2 set on attach back to 1 over 400 ms.
        phonePromptView.binding.inputContainer.animate().alpha(1.0f).setDuration(200L).setStartDelay(200L).start();
        ViewPropertyAnimator duration = phonePromptView.binding.inputContainer.animate().scaleX(1.0f).setDuration(400L);
        // A fresh holder is used so the next stage's end callback does not overwrite the one
        // driving this stage.
        listener2.endCallback = new AnimatorCallbackListener(phonePromptView, listener2, 0);
        duration.setListener(listener2).start();
        // Detaches the first-stage holder from this animator so this stage does not run again from
        // it.
        animator.removeListener(listener);
    }
}
