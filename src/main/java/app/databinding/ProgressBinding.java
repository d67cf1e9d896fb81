/*
 * Abstract binding for the almost-sold-out view, which holds a progress bar, a title and a
 * description. inflate hands the discover_almost_sold_out_view layout to DataBindingUtil, which
 * creates the generated implementation.
 */
package app.databinding;

import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The Impl passes these by index: 3 for the bar, 1 for the title and 2 for the description.
     */
    public ProgressBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull ProgressBar progressBar,
        @NonNull TextView titleText,
        @NonNull TextView descriptionText
    ) {
        // The parameters arrive in the order bar, title, description. The implementation's super
        // call must keep that order, because both text views share a type and a swap would not
        // fail to compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the caller must add the returned root to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.discover_almost_sold_out_view, root, attachToRoot);
    }
}
