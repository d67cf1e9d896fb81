/*
 * Holds typed references to the views of the hidden_stores layout, so callers can reach them
 * without repeated lookups. inflate parses the layout with no parent and passes the new root to
 * bind. bind casts that root to LinearLayout, finds each child by its resource ID and stores them
 * all in final fields. getRoot returns the same root that bind received; the caller adds it to its
 * own view hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * View binding for hidden_stores.
 */
public final class HiddenStoresBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView unlockButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TGTGLoadingView loadingView;
    /** The empty state: its text and the button that unlocks a store. */
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final Button emptyButton;

    /**
     * Private, so instances come only from bind, which passes each view in the same order as these
     * parameters.
     */
    private HiddenStoresBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView editButton,
            @NonNull TextView clearButton, @NonNull TextView unlockButton, @NonNull TextView emptyText,
            @NonNull RecyclerView recyclerView, @NonNull TGTGLoadingView loadingView, @NonNull LinearLayout emptyLayout,
            @NonNull Button emptyButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.editButton = editButton;
        this.clearButton = clearButton;
        this.unlockButton = unlockButton;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyLayout = emptyLayout;
        this.emptyButton = emptyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiddenStoresBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the root's layout_* attributes are ignored
        // because there is no container to build its layout params. The caller must place
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.hidden_stores, null, false));
    }

    @NonNull
    public static HiddenStoresBinding bind(@NonNull View rootView) {
        // The arguments are positional. editButton, clearButton, unlockButton and emptyText are
        // all TextViews, so swapping two of their lookups still compiles but puts the wrong view
        // in each field. The cast requires the layout's top element to be a LinearLayout, or a
        // ClassCastException is thrown.
        return new HiddenStoresBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.backButton),
                ViewBindings.findChildViewById(rootView, R.id.editButton),
                ViewBindings.findChildViewById(rootView, R.id.clearButton),
                ViewBindings.findChildViewById(rootView, R.id.unlockButton),
                ViewBindings.findChildViewById(rootView, R.id.emptyText),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView),
                ViewBindings.findChildViewById(rootView, R.id.loadingView),
                ViewBindings.findChildViewById(rootView, R.id.emptyLayout),
                ViewBindings.findChildViewById(rootView, R.id.emptyButton));
    }
}
