/*
 * Forwards availability changes to the GoogleApiManager by posting message 1 on its handler, so
 * the change is handled on the handler's thread, not the caller's.
 */
package api.internal;

import android.os.Handler;

public final class ConnectivityListener implements AvailabilityMonitor.Listener {

  public final GoogleApiManager manager;

  public ConnectivityListener(GoogleApiManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onAvailabilityChanged(boolean available) {
    Handler handler = manager.handler;
    // The flag travels as the message's obj, boxed to a Boolean.
    handler.sendMessage(handler.obtainMessage(1, available ? true : false));
  }
}
