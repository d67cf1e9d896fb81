/*
 * Holds, fixed at construction, the dispatcher that gets the outcome, the client connection and
 * the scopes requested.
 */
package api.internal;

import com.google.android.gms.common.api.Scope;

import common.BaseClient;

import java.util.Set;

/** Hands the outcome of signing in to the connection that asked for it, then closes the sign-in client. */
public class SignInCoordinator {
  public final Dispatcher dispatcher;
  public final BaseClient connection;
  public final Set<Scope> scopes;

  public SignInCoordinator(Dispatcher dispatcher, BaseClient connection, Set<Scope> scopes) {
    this.dispatcher = dispatcher;
    this.connection = connection;
    this.scopes = scopes;
  }
}
