/*
 * Two-argument callback whose accept may throw RemoteException; ApiCall.Builder stores one as its
 * executor.
 */
package api.internal;

import android.os.RemoteException;

public interface ServiceCallback<T, U> {
  void accept(T t, U u) throws RemoteException;
}
