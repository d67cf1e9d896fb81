/*
 * Abstract sending side of the fused-location callback, bound to the same descriptor the stub
 * checks.
 */
package location.internal;

import android.os.IBinder;

public abstract class FusedLocationProviderCallbackProxy extends BinderProxy
		implements FusedLocationProviderCallback {
	public FusedLocationProviderCallbackProxy(IBinder remote) {
		super(remote, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}
}
