/*
 * Gives typed access to the verify-email layout: a FrameLayout root holding the banner
 * LinearLayout, found once by bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for verify_email_view.
 */
public final class VerifyEmailViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout verifyEmailBanner;

    private VerifyEmailViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout verifyEmailBanner) {
        this.rootView = rootView;
        this.verifyEmailBanner = verifyEmailBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyEmailViewBinding bind(@NonNull View rootView) {
        int id;
        // If the banner is missing, the block is left with id still set, so the exception names
        // that id's resource.
        missingId: {
            id = R.id.verifyEmailBanner;
            LinearLayout verifyEmailBanner = ViewBindings.findChildViewById(rootView, id);
            if (verifyEmailBanner == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails here with ClassCastException.
            return new VerifyEmailViewBinding((FrameLayout) rootView, verifyEmailBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
