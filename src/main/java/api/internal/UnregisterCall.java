package api.internal;

/**
 * Unregister call tied to the registrar that made it.
 */
public final class UnregisterCall extends ListenerCall {

  public final ApiManager registrar;

  public UnregisterCall(ApiManager registrar, ListenerKey.Notifier listenerKey) {
    super(listenerKey);
    this.registrar = registrar;
  }
}
