/*
 * Lets a generated component inject dependencies into a MainActivity.
 */
package app.injection;

import com.app.tgtg.activities.main.MainActivity;

public interface MainActivityInjector {
	void injectMainActivity(MainActivity activity);
}
