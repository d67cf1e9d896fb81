/*
 * Base for calls that report through a TaskCompletionSource: subclasses implement executeOnClient,
 * and doExecute maps its failures onto the task. Remote failures become an ApiException built from
 * a Status, while other exceptions are set on the task as they are.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<T> extends ApiCallBase {

  public final TaskCompletionSource<T> taskSource;

  public TaskApiCall(int gmsCoreDuration, TaskCompletionSource<T> taskSource) {
    super(gmsCoreDuration);
    this.taskSource = taskSource;
  }

  @Override
  public final void setFailure(Status status) {
    // setException, unlike trySetException, throws if the task is already complete, so at most one
    // failure path may reach the source per call.
    this.taskSource.setException(new ApiException(status));
  }

  @Override
  public final void onError(Exception e) {
    this.taskSource.setException(e);
  }

  @Override
  public final void doExecute(ApiConnection<?> connection) throws DeadObjectException {
    // DeadObjectException is a RemoteException, so it is caught first; it fails the task and is
    // rethrown so the caller sees the lost connection, while other remote and runtime errors only
    // fail the task.
    try {
      executeOnClient(connection);
    } catch (DeadObjectException e) {
      Status status = StatusUtils.statusFromException(e);
      this.taskSource.setException(new ApiException(status));
      throw e;
    } catch (RemoteException e) {
      Status status = StatusUtils.statusFromException(e);
      this.taskSource.setException(new ApiException(status));
    } catch (RuntimeException e) {
      this.taskSource.setException(e);
    }
  }

  public abstract void executeOnClient(ApiConnection<?> connection) throws RemoteException;
}
