/*
 * Pairs a register call with its matching unregister call and a notifier runnable; all three
 * references are final and set only by the constructor, so one registration's parts stay together.
 */
package api.internal;

public final class RegistrationHolder {

  public final ListenerHolder<com.google.android.gms.common.api.Api.AnyClient, ?> registerCall;
  public final ListenerCall<com.google.android.gms.common.api.Api.AnyClient, ?> unregisterCall;
  public final Runnable notifier;

  public RegistrationHolder(
      ListenerHolder<com.google.android.gms.common.api.Api.AnyClient, ?> registerCall,
      ListenerCall<com.google.android.gms.common.api.Api.AnyClient, ?> unregisterCall,
      Runnable notifier) {
    this.registerCall = registerCall;
    this.unregisterCall = unregisterCall;
    this.notifier = notifier;
  }
}
