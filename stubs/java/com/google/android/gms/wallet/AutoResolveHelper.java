// Stand-in for play-services-wallet's AutoResolveHelper (not served): hands a wallet task's outcome back to the
// activity's onActivityResult under the caller's request code, as the wallet sheet's result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<?> task, Activity activity, int requestCode) {
        // Posts the outcome at once; Play services would first show the payment sheet.
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            boolean paid = done.isSuccessful() && done.getResult() instanceof PaymentData;
            if (paid) {
                data.putExtra(EXTRA_PAYMENT_DATA, ((PaymentData) done.getResult()).toJson());
            } else {
                // Every failure becomes ERROR, whereas Play services passes on the failed task's
                // own status.
                data.putExtra(EXTRA_STATUS, CommonStatusCodes.ERROR);
            }
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(paid ? Activity.RESULT_OK : RESULT_ERROR);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone: nobody waits for the result.
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : new Status(data.getIntExtra(EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR));
    }
}
