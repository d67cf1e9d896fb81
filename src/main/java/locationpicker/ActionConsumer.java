package locationpicker;

import android.widget.PopupWindow;

import androidx.core.util.Consumer;

import app.camera.CameraUpdate;
import app.rating.AlertDialogBuilder;

import com.app.tgtg.model.remote.item.LatLngInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatches on kind: 0 moves a map viewport to a location, any other value runs a dialog action
 * and closes its popup. The casts in accept() must match the kind given to the constructor.
 */
public final class ActionConsumer implements Consumer {
  // Selects which of the captured actions runs in accept()
  public final int kind;
  public final Object target;
  public final Object extra;

  public ActionConsumer(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override public final void accept(Object value) {
    switch (kind) {
      case 0: {
        MapViewport viewport = (MapViewport) target;
        Consumer cameraUpdateConsumer = (Consumer) extra;
        LatLngInfo location = (LatLngInfo) value;
        viewport.setLocation(location);
        // Zoom level 14; the three null arguments leave the other camera fields unset.
        cameraUpdateConsumer.accept(new CameraUpdate(location, null, null, null, 14));
        return;
      }
      default: {
        AlertDialogBuilder dialog = (AlertDialogBuilder) target;
        PopupWindow popupWindow = (PopupWindow) extra;
        Function0<Unit> onAction = dialog.onAction;
        // The dialog's action is optional; the popup is dismissed whether or not one is set.
        if (onAction != null) {
          onAction.invoke();
        }
        popupWindow.dismiss();
        return;
      }
    }
  }
}
