/*
 * Routes Consumer callbacks from several unrelated screens through one class, choosing the action
 * by kind and casting target to the type that action expects. Kinds 0 to 4 each have their own
 * branch, and every other value falls to the server picker confirmation. Some branches use the
 * value passed to accept and others ignore it. A target or value of the wrong type fails with
 * ClassCastException.
 */
package app.howitworks.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.discover.rating.BucketViewHolder;
import app.locationpicker.googleplay.GooglePlayLocationPickerView;
import app.postpurchase.phoneprompt.PhonePromptView2;
import app.rating.AlertDialogBuilder;
import app.rating.ServerPicker;
import app.rating.ServerPickerCancelListener;
import app.rating.ServerPickerConfirmListener;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.tabdiscover.model.DiscoverItem;
import com.app.tgtg.model.remote.Server;

import kotlin.jvm.internal.Intrinsics;
import locationpicker.LocationPickerPresenter2;
import app.map.MapViewport;
import androidx.core.util.Consumer;

public final class MultiActionListener implements Consumer {
    public final int kind;
    public final Object target;

    public MultiActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Starts the first step's dotted line, then asks the activity to animate step
                    // 1. Unlike the step reveal listeners, this branch leaves isAnimating and
                    // lastAnimatedStep unchanged.
                    HowDoesItWorkActivity activity = (HowDoesItWorkActivity) this.target;
                    LottieAnimationView dottedLine = (LottieAnimationView) activity.findCachedViewById(R.id.firstStepDottedAnimation);
                    LinearLayout stepView = (LinearLayout) activity.findCachedViewById(R.id.firstStepView);
                    TextView stepNumber = (TextView) activity.findCachedViewById(R.id.firstStepNumber);
                    activity.animateDottedLine(dottedLine, stepView, stepNumber);
                    activity.startStepAnimation(1);
                    return;
                }
            case 1:
                {
                    LocationPickerPresenter2 presenter = (LocationPickerPresenter2) this.target;
                    MapViewport cameraUpdateWrapper = (MapViewport) obj;
                    // The map is set up with the received viewport before onMapSetUp is called, so
                    // the view is notified only after setup.
                    presenter.view.setupMap(cameraUpdateWrapper);
                    presenter.view.onMapSetUp();
                    return;
                }
            case 2:
                {
                    GooglePlayLocationPickerView pickerView = (GooglePlayLocationPickerView) this.target;
                    // The consumed value is ignored; each call forwards one click to the
                    // presenter.
                    pickerView.presenter.onActionClicked();
                    return;
                }
            case 3:
                {
                    PhonePromptView2 promptView = (PhonePromptView2) this.target;
                    // Hides the error text as GONE, whatever value is received.
                    promptView.binding.errorText.setVisibility(8);
                    return;
                }
            case 4:
                {
                    BucketViewHolder holder = (BucketViewHolder) this.target;
                    DiscoverItem item = (DiscoverItem) obj;
                    Consumer<DiscoverItem> listener = holder.getItemClickListener();
                    // With no item click listener set, the item is dropped silently.
                    if (listener != null) {
                        listener.accept(item);
                    }
                    return;
                }
            default:
                {
                    ServerPicker picker = (ServerPicker) this.target;
                    StringBuilder builder = new StringBuilder().append("You are changing from ");
                    // When no server is current yet, a new Server is created and stored in
                    // ApiClient.currentServer, so the dialog and later readers of that field see
                    // this default.
                    if (ApiClient.currentServer == null) {
                        ApiClient.currentServer = new Server();
                    }
                    Server current = ApiClient.currentServer;
                    Intrinsics.checkNotNull(current);
                    StringBuilder builder1 = builder.append(current.getName()).append(" to ");
                    Server server = picker.getSelectedServer();
                    // The message joins You are changing from, the current server's name, to, and
                    // the selected server's name.
                    String message = builder1.append(server == null ? null : server.getName()).toString();
                    AlertDialogBuilder dialog = new AlertDialogBuilder(picker.context);
                    dialog.title = "Are you sure ?";
                    dialog.setMessage(message);
                    dialog.setPositiveText(android.R.string.yes);
                    // Yes and No use the platform strings. Confirming and cancelling each go to a
                    // listener bound to the same picker.
                    dialog.setPositiveListener(new ServerPickerConfirmListener(picker));
                    dialog.setNegativeText(android.R.string.no);
                    dialog.negativeListener = new ServerPickerCancelListener(picker);
                    dialog.show();
                    return;
                }
        }
    }
}
