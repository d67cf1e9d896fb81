/*
 * Injection entry point that the context listener expects the generated component to implement.
 */
package app.editdata.ui;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;

public interface EditDataInjector {
	void inject(EditDataActivity activity);
}
