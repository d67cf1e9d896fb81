package app.postpurchase2;

import android.content.Context;

import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

import g.b_2;

/**
 * Runs the onImpactActivity callback at most once per activity, however many times a context
 * becomes available.
 */
public class ContextAvailableListener implements b_2 {
    public final ComponentActivityBase activity;

    public ContextAvailableListener(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    @Override
    public void a(Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        if (!componentActivityBase.injectionDone) {
            // The flag is set before the call. The cast means only PostPurchaseImpactActivity
            // subclasses can use this base.
            componentActivityBase.injectionDone = true;
            ((ImpactActivityCallback) componentActivityBase.i()).onImpactActivity((PostPurchaseImpactActivity) componentActivityBase);
        }
    }
}
