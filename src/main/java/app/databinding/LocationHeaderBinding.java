/*
 * Holds the root layout and the location header view of the discover location layout, and inflates
 * that layout through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.LocationHeaderView;

public abstract class LocationHeaderBinding extends ViewDataBinding{

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LocationHeaderView locationHeader;

    /** The root layout, under the name the generated binding clears its tag by. */
    @NonNull
    protected final ConstraintLayout root;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout, LocationHeaderView locationHeader){
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.locationHeader = locationHeader;
        // rootLayout and root are always the same object, because both are set from the rootLayout
        // argument.
        this.root = rootLayout;
    }

    @NonNull
    public static LocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the binding generated for
        // discover_location_view must extend LocationHeaderBinding. The root and attachToRoot
        // arguments go straight to the inflater.
        return DataBindingUtil.inflate(inflater, R.layout.discover_location_view, root, attachToRoot);
    }
}
