/*
 * Ties a set of pending API keys to a host fragment's lifecycle. The constructor registers the
 * helper with the host under a fixed tag. onStart marks it started and hands it to the
 * GoogleApiManager when keys are pending. onStop and onDestroy clear the started flag and, under
 * the manager's shared lock, detach the helper only if it is still the manager's current
 * lifecycle.
 */
package api.internal;

import androidx.collection.ArraySet;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Objects;

public final class ConnectionlessLifecycle extends LifecycleHelper {

  /**
   * Keys waiting for the host to start; a non-empty set makes onStart enqueue this helper.
   */
  public final ArraySet<ApiKey<?>> pendingKeys = new ArraySet<>(0);
  public final GoogleApiManager apiManager;

  public ConnectionlessLifecycle(
      LifecycleFragment host,
      GoogleApiManager apiManager,
      GoogleApiAvailability apiAvailability) {
    super(host, apiAvailability);
    this.apiManager = apiManager;
    // Registering in the constructor lets the host deliver its start, stop and destroy events to
    // this helper.
    host.addCallback("ConnectionlessLifecycleHelper", this);
  }

  @Override
  public final void onStop() {
    // Marks stopped and detaches from the manager if this helper is still current.
    this.started = false;
    GoogleApiManager gapim = this.apiManager;
    // The identity check keeps a helper that is no longer current from clearing another helper's
    // state and the pending set.
    synchronized (GoogleApiManager.lock) {
      if (gapim.currentLifecycle == this) {
        gapim.currentLifecycle = null;
        gapim.pendingLifecycles.clear();
      }
    }
  }

  @Override
  public final void onStart() {
    this.started = true;
    if (!pendingKeys.isEmpty()) {
      apiManager.enqueue(this);
    }
  }

  @Override
  public final void onDestroy() {
    this.started = false;
    GoogleApiManager gapim = this.apiManager;
    Objects.requireNonNull(gapim);
    synchronized (GoogleApiManager.lock) {
      if (gapim.currentLifecycle == this) {
        gapim.currentLifecycle = null;
        gapim.pendingLifecycles.clear();
      }
    }
  }
}
