/*
 * Consumer that chooses its behaviour by kind, with untyped target and listener that each branch
 * casts to its own types. Kind 0 receives an Animator: it makes the phone inputs focusable,
 * schedules two follow-up UI actions and detaches its callback holder. Any other kind receives a
 * View: it runs the dialog builder's positive action if one is set, and then dismisses the popup.
 */
package app.postpurchase.phoneprompt;

import app.checkout.listeners.UiAction;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.x0_2;

import kotlin.Unit;

import app.rating.AlertDialogBuilder;

import app.auth.AnimatorCallbacks;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

public final class AnimatorCallbackListener implements Consumer {
    // 0: phone prompt input animation end, otherwise the popup's positive action
    public final int kind;
    public final Object target;
    public final Object listener;

    public AnimatorCallbackListener(Object target, Object listener, int i) {
        this.kind = i;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                PhonePromptView2 phonePromptView = (PhonePromptView2) this.target;
                AnimatorCallbacks animatorCallbacks = (AnimatorCallbacks) this.listener;
                Animator animator = (Animator) obj;
                // The inputs are created unfocusable, so they take focus only after the entrance
                // animation.
                phonePromptView.binding.phonePrefixInput.setFocusable(true);
                phonePromptView.binding.phonePrefixInput.setFocusableInTouchMode(true);
                phonePromptView.binding.phoneNumberInput.setFocusable(true);
                phonePromptView.binding.phoneNumberInput.setFocusableInTouchMode(true);
                // The Handler binds to the calling thread's Looper, so the posted actions run on
                // that thread.
                Handler handler = new Handler();
                // Delays are 500 ms for x0_2 and 200 ms for UiAction, so UiAction runs first
                // despite being posted second.
                handler.postDelayed(new x0_2(phonePromptView, 5), 500L);
                handler.postDelayed(new UiAction(phonePromptView, 2), 200L);
                // Detaching the holder keeps this step from repeating for the same animator.
                animator.removeListener(animatorCallbacks);
                return;
            }
            default: {
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.target;
                PopupWindow popupWindow = (PopupWindow) this.listener;
                View view = (View) obj;
                Function0<Unit> function0 = alertDialogBuilder.positiveAction;
                // The positive action is optional, but the popup is dismissed in either case.
                if (function0 != null) {
                    function0.invoke();
                }
                popupWindow.dismiss();
                return;
            }
        }
    }
}
