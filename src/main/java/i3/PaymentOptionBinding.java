/*
 * Holds typed references to the views of one payment option row under a RelativeLayout root. bind
 * looks up each required child by id in a fixed order. It either builds the binding or, at the
 * first absent view, throws with that view's resource name.
 */
package i3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for payment_option_list_item.
 */
public final class PaymentOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout expiredTag;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout item;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView trashCan;

    /**
     * Every argument must be non-null; only bind checks that the views exist before calling this.
     */
    public PaymentOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull LinearLayout expiredTag, @NonNull ImageView icon, @NonNull LinearLayout item, @NonNull TextView title, @NonNull ImageView trashCan) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.expiredTag = expiredTag;
        this.icon = icon;
        this.item = item;
        this.title = title;
        this.trashCan = trashCan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOptionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the shared error code below
        // it with a single break.
        missingId: {
            id = R.id.arrow;
            // findChildViewById looks among the root's children and gives null when the id is
            // absent.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.expiredTag;
            LinearLayout expiredTag = ViewBindings.findChildViewById(rootView, id);
            if (expiredTag == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.item;
            LinearLayout item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.trashCan;
            ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
            if (trashCan == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new PaymentOptionBinding((RelativeLayout) rootView, arrow, expiredTag, icon, item, title, trashCan);
        }
        // Example: if title is absent, id still holds R.id.title, so the message ends with its
        // full resource name in the form package:id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
