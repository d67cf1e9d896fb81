/*
 * Runnable whose kind picks the action: kind 0 records whether payment was requested and cancels
 * the checkout order, 1 hands a sold-out module's work to its activity's UI thread, and any other
 * kind passes the flag to Appboy.J.
 */
package app.checkout.listeners;

import android.app.Activity;
import android.content.Context;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.appboy.Appboy;

import app.auth.AppUtilsKt;
import itemmodules.ModuleRunnable;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: the payment-requested value, the module runnable's flag, or the
     * argument given to Appboy.J.
     */
    public final boolean flag;

    public SwitchRunnable(Object object, boolean bl, int n) {
        this.kind = n;
        this.target = object;
        this.flag = bl;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) this.target;
                fragment.paymentRequested = this.flag;
                // The flag is stored first: the cancel's answer is told only when it is set.
                fragment.getViewModel().cancelOrder();
                return;
            }
            case 1: {
                SoldOutStateModuleView soldOutStateModuleView = (SoldOutStateModuleView) this.target;
                Context context = soldOutStateModuleView.getContext();
                Activity activity = AppUtilsKt.findActivity(context);
                // When the view's context leads to no activity, nothing is posted and the work is
                // dropped.
                if (activity != null) {
                    activity.runOnUiThread(new ModuleRunnable(soldOutStateModuleView, this.flag, 0));
                }
                return;
            }
            default:
                Appboy.J((Appboy) this.target, this.flag);
                return;
        }
    }
}
