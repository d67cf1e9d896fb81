/*
 * Base for calls tied to a listener, holding only the notifier key given at construction.
 */
package api.internal;

public abstract class ListenerCall<A extends com.google.android.gms.common.api.Api.AnyClient, L> {

  public final ListenerKey.Notifier<L> listenerKey;

  public ListenerCall(ListenerKey.Notifier<L> listenerKey) {
    this.listenerKey = listenerKey;
  }
}
