/*
 * Lets a generated component inject dependencies into a RecommendationActivity.
 */
package recommendation;

import com.app.tgtg.activities.recommendation.RecommendationActivity;

public interface ActivityInjector {
  void inject(RecommendationActivity activity);
}
