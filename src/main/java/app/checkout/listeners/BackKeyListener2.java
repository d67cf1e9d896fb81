/*
 * Closes a PaymentFragment's dialog through close(false) when the back key is released, consuming
 * only that event.
 */
package app.checkout.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    public final PaymentFragment dialog;

    public BackKeyListener2(PaymentFragment paymentFragment) {
        this.dialog = paymentFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PaymentFragment paymentFragment = this.dialog;
        int action = keyEvent.getAction();
        // Action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK; the down press returns false, so
        // only the following non-down back event is consumed.
        boolean handled = false;
        // Close on release of the back key
        if (action != 0 && keyCode == 4) {
            paymentFragment.close(false);
            handled = true;
        }
        return handled;
    }
}
