/*
 * Injects the stored activity the first time a context becomes available. It casts the activity's
 * generated component to ImpactActivityCallback and hands it the activity cast to
 * PostPurchaseImpactActivity, so any other subclass throws ClassCastException.
 */
package app.postpurchase2;

import android.content.Context;

import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
    public final ComponentActivityBase activity;

    public ContextAvailableListener(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        ComponentActivityBase componentActivityBase = this.activity;
        if (!componentActivityBase.injectionDone) {
            // The flag is set before the call, so later context callbacks skip injection even if
            // this one threw.
            componentActivityBase.injectionDone = true;
            ((ImpactActivityCallback) componentActivityBase.generatedComponent()).onImpactActivity((PostPurchaseImpactActivity) componentActivityBase);
        }
    }
}
