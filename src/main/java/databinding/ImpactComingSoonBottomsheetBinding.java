/*
 * Binds impact_coming_soon_bottomsheet. bind checks four direct ids: both thumb rows, the
 * confirmation image and the confirmation text. The constructor then finds the icon and label
 * inside each row with plain findViewById, while a missing checked id makes bind throw an
 * exception naming it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for impact_coming_soon_bottomsheet.
 */
public final class ImpactComingSoonBottomsheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llThumbsUp;
    @NonNull
    public final LinearLayout llThumbsDown;
    @NonNull
    public final ImageView ivThumbsUp;
    @NonNull
    public final TextView tvThumbsUp;
    @NonNull
    public final ImageView ivThumbsDown;
    @NonNull
    public final TextView tvThumbsDown;
    @NonNull
    public final ImageView ivConfirmation;
    @NonNull
    public final TextView tvConfirmation;

    /**
     * Only five views are passed in; the other four fields are filled here from the rows. This
     * constructor therefore does lookups of its own, which the other bindings leave entirely to
     * bind.
     */
    private ImpactComingSoonBottomsheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llThumbsUp, @NonNull LinearLayout llThumbsDown, @NonNull ImageView ivConfirmation, @NonNull TextView tvConfirmation) {
        this.rootView = rootView;
        this.llThumbsUp = llThumbsUp;
        this.llThumbsDown = llThumbsDown;
        this.ivConfirmation = ivConfirmation;
        this.tvConfirmation = tvConfirmation;
        // findViewById on llThumbsUp searches only that row's subtree, so ivThumbsUp and
        // tvThumbsUp must sit inside it. The same holds for the thumbs-down pair on llThumbsDown.
        this.ivThumbsUp = llThumbsUp.findViewById(R.id.ivThumbsUp);
        this.tvThumbsUp = llThumbsUp.findViewById(R.id.tvThumbsUp);
        this.ivThumbsDown = llThumbsDown.findViewById(R.id.ivThumbsDown);
        this.tvThumbsDown = llThumbsDown.findViewById(R.id.tvThumbsDown);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImpactComingSoonBottomsheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is llThumbsUp, llThumbsDown, ivConfirmation, then tvConfirmation, and
            // the first absent one becomes the reported id.
            id = R.id.llThumbsUp;
            LinearLayout llThumbsUp = ViewBindings.findChildViewById(rootView, id);
            if (llThumbsUp == null) {
                break missingId;
            }
            id = R.id.llThumbsDown;
            LinearLayout llThumbsDown = ViewBindings.findChildViewById(rootView, id);
            if (llThumbsDown == null) {
                break missingId;
            }
            id = R.id.ivConfirmation;
            ImageView ivConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmation == null) {
                break missingId;
            }
            id = R.id.tvConfirmation;
            TextView tvConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmation == null) {
                break missingId;
            }
            // The rows passed here are the ones the constructor then searches, so it must receive
            // the looked-up row layouts, not the root.
            return new ImpactComingSoonBottomsheetBinding((LinearLayout) rootView, llThumbsUp, llThumbsDown, ivConfirmation, tvConfirmation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
