/*
 * Reacts to an event whose value is ignored, using a captured filter preference. When the filter
 * is disabled, it calls updateFilters(false), and it also shows the disabled view if filters have
 * already loaded.
 */
package recommendation;

import androidx.core.util.Consumer;

import app.databinding.SettingsViewsHolder;

import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.model.remote.UserItemPreferences;

public final class FilterAnimatorListener implements Consumer {
  public final RecommendationActivity activity;
  public final UserItemPreferences filter;
  public final SettingsViewsHolder binding;

  public FilterAnimatorListener(
      RecommendationActivity activity,
      UserItemPreferences filter,
      SettingsViewsHolder binding) {
    this.activity = activity;
    this.filter = filter;
    this.binding = binding;
  }

  @Override
  public final void accept(Object it) {
    RecommendationActivity activity = this.activity;
    UserItemPreferences filter = this.filter;
    SettingsViewsHolder binding = this.binding;
    // For example, if the filter is disabled before filtersLoaded is true, the disabled view keeps
    // its state but updateFilters(false) still runs below.
    if (activity.filtersLoaded && !filter.getEnabled()) {
      binding.disabledView.setVisibility(0);
    }
    if (!filter.getEnabled()) {
      activity.updateFilters(false);
    }
  }
}
