/*
 * Base for a queued API call: a subclass runs it on a connection through doExecute, reports
 * failures through setFailure or onError, and attachCallback ties the result to a registry, told
 * whether the call was cancelled.
 */
package api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * One queued call against an API connection; the type tells how its outcome is reported.
 */
public abstract class ApiCallBase {
  public final int type;

  public ApiCallBase(int type) {
    this.type = type;
  }

  public abstract void setFailure(Status status);

  public abstract void onError(Exception exception);

  public abstract void doExecute(ApiConnection<?> connection) throws DeadObjectException;

  public abstract void attachCallback(PendingResultRegistry registry, boolean cancelled);
}
