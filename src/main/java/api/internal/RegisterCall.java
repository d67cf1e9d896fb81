package api.internal;

import com.google.android.gms.common.Feature;

/**
 * Register call tied to the registrar that made it.
 */
public final class RegisterCall extends ListenerHolder {

  public final ApiManager registrar;

  public RegisterCall(
      ApiManager registrar,
      ListenerKey listenerKey,
      Feature[] features,
      boolean autoResolveMissingApiError,
      int minVersion) {
    // Features are not passed on; the parent always receives null here.
    super(listenerKey, null, autoResolveMissingApiError, minVersion);
    this.registrar = registrar;
  }
}
