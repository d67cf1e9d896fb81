package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import common.Checks;
import tasks.TaskSource;

/**
 * Describes one call run against a client, with required features and a minimum version.
 */
public abstract class ApiCall<A extends com.google.android.gms.common.api.a.b_2, ResultT> {

  public final Feature[] features;
  public final boolean available;
  public final int minVersion;

  /**
   * Leaves features null, which also forces available to false.
   */
  @Deprecated
  public ApiCall() {
    features = null;
    available = false;
    minVersion = 0;
  }

  public ApiCall(Feature[] features, boolean available, int minVersion) {
    this.features = features;
    // Available can only be true when a feature list is given.
    this.available = features != null && available;
    this.minVersion = minVersion;
  }

  public abstract void doExecute(A client, TaskSource<ResultT> taskSource)
      throws RemoteException;

  public static class Builder<A extends com.google.android.gms.common.api.a.b_2, ResultT> {
    public ServiceCallback<A, TaskSource<ResultT>> executor;
    public Feature[] features;
    public boolean autoResolve = true;
    public int minVersion = 0;

    /**
     * Fails fast when no executor was set, since doExecute would otherwise have nothing to call.
     */
    public ApiCall<A, ResultT> build() {
        Checks.checkArgument(executor != null, "execute parameter required");
        return new ApiCallImpl<>(this, features, autoResolve, minVersion);
    }
  }
}
