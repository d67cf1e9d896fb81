package api.internal;

/**
 * Groups the register call, unregister call and a notifier run alongside them; fields are fixed
 * once built.
 */
public final class RegistrationHolder {

  public final ListenerHolder<com.google.android.gms.common.api.a.b_2, ?> registerCall;
  public final ListenerCall<com.google.android.gms.common.api.a.b_2, ?> unregisterCall;
  public final Runnable notifier;

  public RegistrationHolder(
      ListenerHolder<com.google.android.gms.common.api.a.b_2, ?> registerCall,
      ListenerCall<com.google.android.gms.common.api.a.b_2, ?> unregisterCall,
      Runnable notifier) {
    this.registerCall = registerCall;
    this.unregisterCall = unregisterCall;
    this.notifier = notifier;
  }
}
