/*
 * Wraps one API client; onSuspended records the cause first, then disconnects the client with a
 * message that names that cause.
 */
package api.internal;

import com.google.android.gms.common.api.Api;

/**
 * The link to one API's client; when the service connection is suspended the client is
 * disconnected and the cause kept.
 */
public class ApiConnection<O> {
  public final Api.Client remoteClient;
  /**
   * Stays -1 until the first suspension; volatile, so a cause written on one thread is seen by
   * readers on another.
   */
  public volatile int suspendedCause = -1;

  public ApiConnection(Api.Client remoteClient) {
    this.remoteClient = remoteClient;
  }

  public void onSuspended(int cause) {
    suspendedCause = cause;
    remoteClient.disconnect("Connection suspended, cause " + cause);
  }
}
