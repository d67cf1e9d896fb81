/*
 * Inflates my_store_view under an optional parent without attaching it. It then pulls out the
 * content frame and the web view and wraps them with the root, failing fast if either one is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** View binding for my_store_view: the store's page in a web view inside its content frame. */
public final class MyStoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final WebView webView;

    private MyStoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull WebView webView) {
        this.rootView = rootView;
        this.content = content;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the caller must add
        // getRoot() itself.
        View root = inflater.inflate(R.layout.my_store_view, parent, false);
        FrameLayout content = root.findViewById(R.id.content);
        WebView webView = root.findViewById(R.id.webView);
        if (content == null || webView == null) {
            // When both views are missing, content is reported, because it is tested first.
            int missing = content == null ? R.id.content : R.id.webView;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // The root is cast here, so the layout's top element must be a FrameLayout.
        return new MyStoreBinding((FrameLayout) root, content, webView);
    }
}
