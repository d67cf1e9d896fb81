/*
 * Callback that receives the PostPurchaseImpactActivity from ContextAvailableListener.
 */
package app.postpurchase2;

import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

public interface ImpactActivityCallback {
    void onImpactActivity(PostPurchaseImpactActivity postPurchaseImpactActivity);
}
