package api.internal;

import com.google.android.gms.common.api.internal.RegistrationMethods;

import com.google.android.gms.common.Feature;

/**
 * Register call tied to the registrar that made it.
 */
public final class RegisterCall extends ListenerHolder {

  public final RegistrationMethods.Builder registrar;

  public RegisterCall(
      RegistrationMethods.Builder registrar,
      ListenerKey listenerKey,
      Feature[] features,
      boolean autoResolveMissingApiError,
      int minVersion) {
    // Features are not passed on; the parent always receives null here.
    super(listenerKey, null, autoResolveMissingApiError, minVersion);
    this.registrar = registrar;
  }
}
