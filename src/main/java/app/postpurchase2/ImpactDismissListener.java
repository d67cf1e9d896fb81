/*
 * Dialog dismiss listener that calls updateButtons on the held PostPurchaseImpactActivity whenever
 * any dialog it is attached to closes. The DialogInterface argument is ignored.
 */
package app.postpurchase2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.app.tgtg.activities.postpurchase.success.impact.PostPurchaseImpactActivity;

public final class ImpactDismissListener implements DialogInterface.OnDismissListener {
    public final PostPurchaseImpactActivity activity;

    public ImpactDismissListener(PostPurchaseImpactActivity postPurchaseImpactActivity) {
        this.activity = postPurchaseImpactActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PostPurchaseImpactActivity postPurchaseImpactActivity = this.activity;
        int defaultValue = PostPurchaseImpactActivity.DEFAULT_VALUE;
        // Fails fast with Kotlin's null check if the stored activity is null, before updateButtons
        // is reached.
        Intrinsics.checkNotNullParameter(postPurchaseImpactActivity, "this$0");
        postPurchaseImpactActivity.updateButtons();
    }
}
