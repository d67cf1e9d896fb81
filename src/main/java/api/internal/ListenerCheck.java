/*
 * Task continuation that turns a false Boolean result into an ApiException with status code 13 and
 * an already-unregistered message; a true result yields null.
 */
package api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ListenerCheck implements Continuation {

  @Override
  public final Object then(Task task) throws Exception {
    // A null result fails on unboxing, and a failed task makes getResult throw, so either error
    // propagates from then.
    if (!(Boolean) task.getResult()) {
      throw new ApiException(new Status(13, "listener already unregistered"));
    }
    return null;
  }
}
