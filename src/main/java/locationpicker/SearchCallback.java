/*
 * Handles a location search response for the presenter. It gives the returned locations to the
 * view, then chooses between showing the list and showing a hint. An empty result for a non-empty
 * query shows the no-result hint, an empty result for an empty query shows the general hint, and
 * any result shows the list. The presenter's showingHint flag stops a hint from being set again
 * while one is already shown.
 */
package locationpicker;

import androidx.core.util.Consumer;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.mapService.Locations;
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCallback implements Consumer {
  public final LocationPickerPresenter2 owner;
  public final String query;

  public SearchCallback(LocationPickerPresenter2 owner, String query) {
    this.owner = owner;
    this.query = query;
  }

  @Override public final void accept(Object value) {
    LocationPickerPresenter2 owner = this.owner;
    String query = this.query;
    SearchLocationResponse response = (SearchLocationResponse) value;
    LocationPickerView view = owner.view;
    // checkNotNull throws if the response or its location list is null, before the view is
    // touched.
    Intrinsics.checkNotNull(response);
    List<Locations> locations = response.getLocations();
    Intrinsics.checkNotNull(locations);
    view.setLocations(locations);
    List<Locations> currentLocations = response.getLocations();
    Intrinsics.checkNotNull(currentLocations);
    if (currentLocations.isEmpty() && query.length() > 0) {
      // A non-empty query found nothing
      if (!owner.showingHint) {
        owner.view.setHintForList(R.string.location_picker_no_search_result_found_for_list);
        owner.view.setHintVisible(true);
        owner.view.setListVisible(false);
        owner.showingHint = true;
      }
    } else {
      List<Locations> remainingLocations = response.getLocations();
      Intrinsics.checkNotNull(remainingLocations);
      // Reached with an empty list only when the query is empty, as when a cleared search box
      // returns no locations.
      if (remainingLocations.isEmpty()) {
        if (!owner.showingHint) {
          owner.view.setHintForList(R.string.location_picker_hint_for_list);
          owner.view.setHintVisible(true);
          owner.view.setListVisible(false);
          owner.showingHint = true;
        }
      } else {
        // Any non-empty result shows the list and clears the flag, so the next empty result can
        // set a hint again.
        owner.view.setHintVisible(false);
        owner.view.setListVisible(true);
        owner.showingHint = false;
      }
    }
  }
}
