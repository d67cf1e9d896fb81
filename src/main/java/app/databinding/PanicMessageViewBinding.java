/*
 * Binds panic_message_view: a FrameLayout root holding a banner layout with a message text and a
 * close image. bind finds the three views by ID in order. The first missing one ends the labeled
 * block, its resource name is looked up, and a NullPointerException reporting it is thrown. A
 * returned binding therefore always holds all three views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for panic_message_view.
 */
public final class PanicMessageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout panicBanner;
    @NonNull
    public final TextView panicMessage;
    @NonNull
    public final ImageView panicClose;

    private PanicMessageViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout panicBanner, @NonNull TextView panicMessage, @NonNull ImageView panicClose) {
        this.rootView = rootView;
        this.panicBanner = panicBanner;
        this.panicMessage = panicMessage;
        this.panicClose = panicClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanicMessageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The banner is searched first, so a layout missing both the banner and the message
            // reports the banner.
            id = R.id.panicBanner;
            LinearLayout panicBanner = ViewBindings.findChildViewById(rootView, id);
            if (panicBanner == null) {
                break missingId;
            }
            id = R.id.panicMessage;
            TextView panicMessage = ViewBindings.findChildViewById(rootView, id);
            if (panicMessage == null) {
                break missingId;
            }
            id = R.id.panicClose;
            ImageView panicClose = ViewBindings.findChildViewById(rootView, id);
            if (panicClose == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, unlike the LinearLayout roots of most bindings in
            // this package.
            return new PanicMessageViewBinding((FrameLayout) rootView, panicBanner, panicMessage, panicClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
