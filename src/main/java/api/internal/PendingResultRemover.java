/*
 * Status listener bound to one pending result; when that result completes, with any status, it
 * removes the result from the registry's pending map so a later cancelAll no longer fails it.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.PendingResult;

public final class PendingResultRemover implements PendingResult.StatusListener {

  public final PendingResultRegistry registry;
  public final BasePendingResult<?> result;

  public PendingResultRemover(PendingResultRegistry registry,
      BasePendingResult<?> result) {
    this.registry = registry;
    this.result = result;
  }

  @Override
  public final void onComplete(Status status) {
    registry.pendingResults.remove(result);
  }
}
