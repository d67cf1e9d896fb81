/*
 * Editor action listener for the voucher input that submits by clicking the continue button when
 * the user confirms entry. Hardware Enter and the soft keyboard's Done action both lead to the
 * same button click.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherEditorListener implements TextView.OnEditorActionListener {
    public final AddVoucherActivity activity;

    public VoucherEditorListener(AddVoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AddVoucherActivity voucherActivity = this.activity;
        int unsetFlags = AddVoucherActivity.UNSET_FLAGS;
        Intrinsics.checkNotNullParameter(voucherActivity, "this$0");
        // Fires on the release (action 1, ACTION_UP) of Enter (key code 66), or on the IME Done
        // action (6).
        if ((keyEvent != null && keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 66) || actionId == 6) {
            Button button = (Button) voucherActivity.findViewCachedById(R.id.btnContinue);
            Intrinsics.checkNotNull(button);
            button.performClick();
            return true;
        }
        return true;
    }
}
