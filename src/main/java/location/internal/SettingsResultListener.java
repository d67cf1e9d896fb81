/*
 * Settings-callback stub holding the ResultCallback that receives the result; the constructor
 * rejects a null listener, and the stub nulls the field after delivery.
 */
package location.internal;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.common.internal.Preconditions;

public final class SettingsResultListener extends SettingsCallbackStub {
	public ResultCallback<LocationSettingsResult> listener;

	public SettingsResultListener(ResultCallback<LocationSettingsResult> listener) {
		Preconditions.checkArgument(listener != null, "listener can't be null.");
		this.listener = listener;
	}
}
