/*
 * Injects the edit-data activity once, the first time its context becomes available.
 */
package app.editdata.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

public class EditDataContextListener implements OnContextAvailableListener {
	public final EditDataActivityBase activity;

	public EditDataContextListener(EditDataActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		// The flag is set before injecting, so a repeated callback skips injection. The casts
		// throw ClassCastException if the component or the activity has another type.
		if (!activity.injected) {
			activity.injected = true;
			((EditDataInjector) activity.generatedComponent()).inject((EditDataActivity) activity);
		}
	}
}
