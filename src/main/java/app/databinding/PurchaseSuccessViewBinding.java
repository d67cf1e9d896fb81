/*
 * Binds purchase_success_view, a FrameLayout screen with a content column of images, an animation,
 * a card, texts, a sharing row and two buttons. inflate parses the layout without attaching it,
 * optionally adds the root to parent, and hands it to bind. bind finds the ten child views in a
 * fixed order and throws on the first missing one. The constructor also fills two alias fields,
 * btnSecondary and container, with objects it already holds, so thirteen fields come from eleven
 * arguments.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * View binding for purchase_success_view.
 */
public final class PurchaseSuccessViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView tophalfImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView hashTag;
    @NonNull
    public final LinearLayout sharingLayout;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final Button btnNegative;
    /** The secondary (negative) button under the name the delayed prompt uses. */
    @NonNull
    public final Button btnSecondary;
    /** The screen's root, where the button change is animated. */
    @NonNull
    public final ViewGroup container;

    /**
     * Takes eleven views. btnSecondary is set to the same Button as btnNegative, and container to
     * the same object as rootView, so a change made through either name affects one view.
     */
    private PurchaseSuccessViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView tophalfImage, @NonNull LottieAnimationView animationView, @NonNull CardView card, @NonNull ImageView bottomImage, @NonNull TextView description, @NonNull TextView hashTag, @NonNull LinearLayout sharingLayout, @NonNull Button btnPositive, @NonNull Button btnNegative) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tophalfImage = tophalfImage;
        this.animationView = animationView;
        this.card = card;
        this.bottomImage = bottomImage;
        this.description = description;
        this.hashTag = hashTag;
        this.sharingLayout = sharingLayout;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
        this.btnSecondary = btnNegative;
        this.container = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attach; the root's layout_* attributes are then ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseSuccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's root, which bind casts to
        // FrameLayout; attaching is done by hand below.
        View root = inflater.inflate(R.layout.purchase_success_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseSuccessViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. For example, if description is absent, the block is
        // left with id set to R.id.description, and hashTag, sharingLayout and both buttons are
        // never searched.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tophalfImage;
            ImageView tophalfImage = ViewBindings.findChildViewById(rootView, id);
            if (tophalfImage == null) {
                break missingId;
            }
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.bottomImage;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.hashTag;
            TextView hashTag = ViewBindings.findChildViewById(rootView, id);
            if (hashTag == null) {
                break missingId;
            }
            id = R.id.sharingLayout;
            LinearLayout sharingLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharingLayout == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }
            // Runs only after all ten lookups returned views. The root is cast to FrameLayout, so
            // the layout's top element must be one.
            return new PurchaseSuccessViewBinding((FrameLayout) rootView, contentLayout, tophalfImage, animationView, card, bottomImage, description, hashTag, sharingLayout, btnPositive, btnNegative);
        }
        // Turns the numeric ID into a resource name such as "…:id/description" for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
