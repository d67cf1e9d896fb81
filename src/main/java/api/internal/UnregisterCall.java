/*
 * Unregistration counterpart of RegisterCall: keeps the RegistrationMethods builder and passes the
 * listener notifier key to ListenerCall.
 */
package api.internal;

import com.google.android.gms.common.api.internal.RegistrationMethods;

public final class UnregisterCall extends ListenerCall {

  public final RegistrationMethods.Builder registrar;

  public UnregisterCall(RegistrationMethods.Builder registrar, ListenerKey.Notifier listenerKey) {
    super(listenerKey);
    this.registrar = registrar;
  }
}
