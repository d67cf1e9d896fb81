/*
 * Dispatches global layout passes by kind. Kind 0 rechecks visible steps on a
 * HowDoesItWorkActivity. Any other kind watches the marker image in a GooglePlayLocationPickerView
 * and reports when the marker has moved.
 */
package app.howitworks.listeners;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;

public final class MarkerPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public MarkerPositionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                {
                    HowDoesItWorkActivity activity = (HowDoesItWorkActivity) this.target;
                    activity.checkVisibleSteps();
                    return;
                }
            default:
                {
                    GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) this.target;
                    // Only a move to a larger Y counts. With lastMarkerY at 100, a marker Y of 140
                    // calls onMarkerMoved, while a Y of 80, or either value at 0.0, does nothing.
                    // lastMarkerY is not updated here.
                    if (((ImageView) pickerView.findCachedViewById(R.id.marker)).getY() > pickerView.lastMarkerY
                            && ((ImageView) pickerView.findCachedViewById(R.id.marker)).getY() != 0.0
                            && pickerView.lastMarkerY != 0.0) {
                        pickerView.onMarkerMoved();
                    }
                    return;
                }
        }
    }
}
