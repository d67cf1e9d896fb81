/*
 * A Consumer that runs one of five UI actions, chosen by kind. Kind 0 stores the received store
 * list on the location picker presenter and posts a follow-up to the main thread. Kinds 1 and 3
 * hide the tooltip and the dim view. Kind 2 makes the item list visible but fully transparent. Any
 * other kind drops the phone prompt from the remaining destinations and moves on.
 */
package locationpicker;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.map.BrowseMapGoogle;
import app.events.DispatchRunnable;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity;

import java.util.ArrayList;
import java.util.List;

public final class StoreChangeListener implements Consumer {
  // Selects which of the captured actions runs in accept()
  public final int kind;
  /**
   * Its type depends on kind: the presenter, the map fragment, the order activity or the phone
   * explanation activity.
   */
  public final Object base;

  public StoreChangeListener(Object base, int kind) {
    this.kind = kind;
    this.base = base;
  }

  @Override public final void accept(Object value) {
    switch (kind) {
      case 0: {
        LocationPickerPresenter2 presenter = (LocationPickerPresenter2) base;
        List list = (List) value;
        presenter.storeLocations = list;
        // The follow-up runs later on the main looper, after storeLocations has been replaced, so
        // it sees the new list.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(presenter, 3));
        return;
      }
      case 1: {
        // Visibility 8 is View.GONE, so the tooltip stops taking layout space.
        BrowseMapGoogle fragment = (BrowseMapGoogle) base;
        ((LinearLayout) fragment.findCachedViewById(R.id.tooltip)).setVisibility(8);
        return;
      }
      case 2: {
        // Alpha is set to 0 before visibility 0, which is View.VISIBLE, so the list becomes laid
        // out without ever flashing at full opacity.
        BrowseMapGoogle fragment = (BrowseMapGoogle) base;
        ((RecyclerView) fragment.findCachedViewById(R.id.itemList)).setAlpha(0.0F);
        ((RecyclerView) fragment.findCachedViewById(R.id.itemList)).setVisibility(0);
        return;
      }
      case 3: {
        OrderActivity activity = (OrderActivity) base;
        ((ImageView) activity.findCachedViewById(R.id.dimView)).setVisibility(8);
        return;
      }
      default: {
        PhoneExplanationActivity activity = (PhoneExplanationActivity) base;
        ArrayList<String> prompts = activity.getDestinations();
        if (prompts != null) {
          // remove drops only the first matching entry, and a null list is skipped.
          prompts.remove("PHONE_PROMPT");
        }
        // proceed(true) runs whether or not a destination list exists.
        activity.proceed(true);
        return;
      }
    }
  }
}
