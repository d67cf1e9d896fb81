/*
 * Collects one client's sign-in outcome in mutable fields: on success the accessor and scopes are
 * filled in, and on failure onFailure keeps the result. All of them start null, and ready starts
 * false, until set.
 */
package api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * One API client's connection as the sign-in outcome reaches it: the account accessor and scopes
 * to request the service with, or the failure that ended sign-in.
 */
public class DiscoverRowHolder implements Dispatcher {
  public final Api.Client client;
  /** Whether the client is connected, so the service can be requested at once. */
  public boolean ready;
  public IAccountAccessor accountAccessor;
  public Set<Scope> scopes;
  public ConnectionResult failure;

  public DiscoverRowHolder(Api.Client client) {
    this.client = client;
  }

  /**
   * A later failure replaces an earlier one; nothing else is cleared.
   */
  public void onFailure(ConnectionResult result) {
    failure = result;
  }
}
