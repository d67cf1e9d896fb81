/*
 * Injects dependencies into the activity the first time its context becomes available, through the
 * component cast to ActivityInjector.
 */
package recommendation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.recommendation.RecommendationActivity;

public class InjectionListener implements OnContextAvailableListener {
  public InjectionListener(GeneratedComponentActivity activity) {
    this.activity = activity;
  }

  public final GeneratedComponentActivity activity;

  @Override
  public void onContextAvailable(Context context) {
    GeneratedComponentActivity activity = this.activity;
    // Inject only once per activity instance
    if (!activity.injected) {
      // The flag is set before injecting, so a repeated callback does nothing. The cast throws if
      // the activity is not a RecommendationActivity.
      activity.injected = true;
      ((ActivityInjector) activity.generatedComponent()).inject((RecommendationActivity) activity);
    }
  }
}
