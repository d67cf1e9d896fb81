/*
 * Registration call that records the RegistrationMethods builder it came from, while the listener
 * key, auto-resolve flag and minimum version go unchanged to ListenerHolder.
 */
package api.internal;

import com.google.android.gms.common.api.internal.RegistrationMethods;

import com.google.android.gms.common.Feature;

public final class RegisterCall extends ListenerHolder {

  public final RegistrationMethods.Builder registrar;

  public RegisterCall(
      RegistrationMethods.Builder registrar,
      ListenerKey listenerKey,
      Feature[] features,
      boolean autoResolveMissingApiError,
      int minVersion) {
    // Required features are passed on to the parent.
    super(listenerKey, features, autoResolveMissingApiError, minVersion);
    this.registrar = registrar;
  }
}
