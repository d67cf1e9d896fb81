/*
 * Binds the discover layout. inflate creates the view tree, and bind resolves each required child,
 * wrapping the two included layouts in their own bindings. The result keeps the list, the loading
 * and error views, and the nested panic and verify-email bindings for the discover screen to show
 * or hide. A missing child stops binding with a NullPointerException that names its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * View binding for discover.
 */
public final class DiscoverBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PanicMessageViewBinding panicMessageView;
    @NonNull
    public final VerifyEmailViewBinding verifyEmailView;
    @NonNull
    public final RecyclerView bucketListRecyclerView;
    @NonNull
    public final ProgressBar loadingProgressBar;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View errorView;

    private DiscoverBinding(@NonNull FrameLayout rootView, @NonNull PanicMessageViewBinding panicMessageView, @NonNull VerifyEmailViewBinding verifyEmailView, @NonNull RecyclerView bucketListRecyclerView, @NonNull ProgressBar loadingProgressBar, @NonNull View loadingView, @NonNull View errorView) {
        this.rootView = rootView;
        this.panicMessageView = panicMessageView;
        this.verifyEmailView = verifyEmailView;
        this.bucketListRecyclerView = bucketListRecyclerView;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here. The view is attached afterwards only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block early with id still set to the view it was looking
        // for, so the error below names the first missing child. Lookups run in field order.
        missingId: {
            id = R.id.panicMessageView;
            View panicMessageViewView = ViewBindings.findChildViewById(rootView, id);
            if (panicMessageViewView == null) {
                break missingId;
            }
            // The included layout is bound right after it is found, so the nested binding is built
            // before the later lookups run.
            PanicMessageViewBinding panicMessageView = PanicMessageViewBinding.bind(panicMessageViewView);
            id = R.id.verifyEmailView;
            View verifyEmailViewView = ViewBindings.findChildViewById(rootView, id);
            if (verifyEmailViewView == null) {
                break missingId;
            }
            VerifyEmailViewBinding verifyEmailView = VerifyEmailViewBinding.bind(verifyEmailViewView);
            id = R.id.bucketListRecyclerView;
            RecyclerView bucketListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (bucketListRecyclerView == null) {
                break missingId;
            }
            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.errorView;
            View errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // The root must be a FrameLayout for this cast to succeed.
            return new DiscoverBinding((FrameLayout) rootView, panicMessageView, verifyEmailView, bucketListRecyclerView, loadingProgressBar, loadingView, errorView);
        }
        // Resolves the numeric ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
