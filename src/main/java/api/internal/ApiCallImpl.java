/*
 * Concrete ApiCall made by ApiCall.Builder: it keeps the builder and, on execute, hands the client
 * and task source to the builder's executor callback.
 */
package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiCallImpl<A extends com.google.android.gms.common.api.Api.AnyClient, ResultT> extends ApiCall<A, ResultT> {

  public final Builder<A, ResultT> builder;

  public ApiCallImpl(
      Builder<A, ResultT> builder,
      Feature[] features,
      boolean requiresResolution,
      int minVersion) {
    super(features, requiresResolution, minVersion);
    this.builder = builder;
  }

  @Override
  public final void doExecute(A client, TaskCompletionSource<ResultT> taskSource)
      throws RemoteException {
    // executor is read from the builder on each call, and a RemoteException it throws propagates
    // to the caller.
    this.builder.executor.accept(client, taskSource);
  }
}
