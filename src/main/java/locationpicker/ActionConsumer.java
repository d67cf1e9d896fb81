/*
 * A Consumer that runs one of two captured actions, chosen by kind. With kind 0, it stores the
 * picked location on the model and passes a MapViewport built from that location to the camera
 * consumer. With any other kind, it runs the dialog's positive action if one is set, then
 * dismisses the popup.
 */
package locationpicker;

import android.widget.PopupWindow;

import androidx.core.util.Consumer;

import app.map.MapViewport;
import app.rating.AlertDialogBuilder;

import com.app.tgtg.model.remote.item.LatLngInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionConsumer implements Consumer {
  // Selects which of the captured actions runs in accept()
  public final int kind;
  /**
   * Its type depends on kind: a LocationPickerModel for 0, otherwise an AlertDialogBuilder.
   */
  public final Object target;
  /**
   * A camera-update Consumer for kind 0, otherwise the PopupWindow to dismiss.
   */
  public final Object extra;

  public ActionConsumer(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override public final void accept(Object value) {
    switch (kind) {
      case 0: {
        LocationPickerModel viewport = (LocationPickerModel) target;
        Consumer cameraUpdateConsumer = (Consumer) extra;
        LatLngInfo location = (LatLngInfo) value;
        viewport.setLocation(location);
        // Only the position is given; bounds, zooms and size keep their defaults.
        cameraUpdateConsumer.accept(new MapViewport(location));
        return;
      }
      default: {
        AlertDialogBuilder dialog = (AlertDialogBuilder) target;
        PopupWindow popupWindow = (PopupWindow) extra;
        Function0<Unit> onAction = dialog.positiveAction;
        if (onAction != null) {
          onAction.invoke();
        }
        // The popup is dismissed even when the dialog has no positive action.
        popupWindow.dismiss();
        return;
      }
    }
  }
}
