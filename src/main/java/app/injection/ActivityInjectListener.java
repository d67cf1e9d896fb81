/*
 * Injects the activity's members the first time a context becomes available. It gets the generated
 * component from the activity and passes the activity to it.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.main.MainActivity;

public class ActivityInjectListener implements OnContextAvailableListener {
	public final InjectingActivity activity;

	public ActivityInjectListener(final InjectingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(final Context context) {
		// The injected flag limits injection to once per activity, even if the listener fires
		// again.
		if (!activity.injected) {
			activity.injected = true;
			final MainActivityInjector activityInjector = (MainActivityInjector) activity.generatedComponent();
			// This cast requires the activity to be a MainActivity.
			activityInjector.injectMainActivity((MainActivity) activity);
		}
	}
}
