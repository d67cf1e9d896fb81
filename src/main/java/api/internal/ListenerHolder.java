/*
 * An immutable bundle for registering one listener: its key, the features the client must support,
 * whether missing ones may be resolved automatically, and a minimum version.
 */
package api.internal;

import com.google.android.gms.common.Feature;

/**
 * A call that registers a listener with a client, with the features and version it needs.
 */
public abstract class ListenerHolder<A extends com.google.android.gms.common.api.Api.AnyClient, L> {
  public final ListenerKey<L> listenerKey;
  public final Feature[] features;
  public final boolean autoResolveMissingFeatures;
  public final int minVersion;

  public ListenerHolder(ListenerKey<L> listenerKey, Feature[] features, boolean autoResolveMissingFeatures,
      int minVersion) {
    this.listenerKey = listenerKey;
    this.features = features;
    this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    this.minVersion = minVersion;
  }
}
