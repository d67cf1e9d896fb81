package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import results.ApiResult;

/**
 * Pending result whose failure result is the given status itself.
 */
public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(com.google.android.gms.common.api.c_2 client) {
        super(client);
    }

    @Override
    public final ApiResult c(Status status) {
        return status;
    }
}
