/*
 * Abstract binding for a titled horizontal list section. It keeps the title, the RecyclerView and
 * a text under the list, which the implementation fills from the view with id btnBrowseBucket.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The Impl passes index 1 (the title) as the title and index 2 (the browse button below it)
     * as the footer.
     */
    public RecyclerBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull TextView titleText,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView footerText
    ) {
        // The three views are stored as given; each field is set once, here, and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

}
