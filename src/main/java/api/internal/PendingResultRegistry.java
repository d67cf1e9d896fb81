/*
 * Tracks outstanding pending results and task sources in weakly keyed synchronized maps, each
 * entry carrying a Boolean flag, so entries disappear once nothing else references their keys.
 * cancelAll fails them with one status: with listeners true every entry is failed, otherwise only
 * entries whose flag is true. PendingResultRemover drops a result from the map once it completes.
 */
package api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingResultRegistry {

  public final Map<BasePendingResult<?>, Boolean> pendingResults =
      Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
  public final Map<TaskCompletionSource<?>, Boolean> pendingListeners =
      java.util.Collections
          .synchronizedMap(new WeakHashMap<TaskCompletionSource<?>, Boolean>());

  public final void cancelAll(boolean listeners, Status status) {
    HashMap<BasePendingResult<?>, Boolean> resultsCopy;
    // The loops below work on copies taken under each map's own lock, so completion callbacks such
    // as PendingResultRemover that remove entries never change a map being iterated.
    synchronized (this.pendingResults) {
      resultsCopy = new HashMap<>(this.pendingResults);
    }

    HashMap<TaskCompletionSource<?>, Boolean> listenersCopy;
    synchronized (this.pendingListeners) {
      listenersCopy = new HashMap<>(pendingListeners);
    }

    for (Map.Entry<BasePendingResult<?>, Boolean> entry : resultsCopy.entrySet()) {
      if (listeners || entry.getValue()) {
        // forceFailureUnlessReady leaves results that already have a value untouched.
        entry.getKey().forceFailureUnlessReady(status);
      }
    }

    for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : listenersCopy.entrySet()) {
      if (listeners || entry.getValue()) {
        // trySetException does nothing to a source that is already complete, so repeated cancels
        // do not throw.
        entry.getKey().trySetException(new ApiException(status));
      }
    }
  }

}
