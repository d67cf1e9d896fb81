/*
 * Describes a deferred call against an API client: a subclass supplies doExecute, which runs the
 * call on the client and completes the given task source. The fields record the required features,
 * whether the call is marked available and a minimum version. Builder collects a callback and
 * these settings and wraps them in an ApiCallImpl.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCall<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {

  public final Feature[] features;
  public final boolean available;
  public final int minVersion;

  @Deprecated
  public ApiCall() {
    features = null;
    available = false;
    minVersion = 0;
  }

  public ApiCall(Feature[] features, boolean available, int minVersion) {
    this.features = features;
    // available can only be true when a feature array is given; with null features it is forced to
    // false whatever was passed.
    this.available = features != null && available;
    this.minVersion = minVersion;
  }

  public abstract void doExecute(A client, TaskCompletionSource<ResultT> taskSource)
      throws RemoteException;

  public static class Builder<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> {
    public ServiceCallback<A, TaskCompletionSource<ResultT>> executor;
    public Feature[] features;
    public boolean autoResolve = true;
    public int minVersion = 0;

    public ApiCall<A, ResultT> build() {
        // build throws IllegalArgumentException if no executor callback was set, while features
        // may stay null.
        Preconditions.checkArgument(executor != null, "execute parameter required");
        // autoResolve, true by default, becomes the call's available flag, subject to the non-null
        // features rule in the constructor.
        return new ApiCallImpl<>(this, features, autoResolve, minVersion);
    }
  }
}
