/*
 * Abstract binding for the location header. It keeps the title, map marker, location title, radius
 * prompt, change-location text and root layout, and exposes the title and the change-location view
 * again under the names the header view reads them by. inflate hands location_header_view to
 * DataBindingUtil, which creates the generated implementation. Subclasses fill every field once,
 * in the constructor.
 */
package app.databinding;

import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LocationPickerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView changeLocationButton;

    @NonNull
    public final TextView chooseRadiusText;

    @NonNull
    public final TextView locationTitleText;

    @NonNull
    public final ImageView mapMarker;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /** The header's title. */
    public TextView getTitle() {
        return titleText;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order. The implementation passes its mapped slots in the
     * order 5, 0, 2, 4, 3, 1 to match these parameters, so reordering them without changing that
     * call swaps views silently whenever the types still match.
     */
    public LocationPickerBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull TextView changeLocationButton,
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView mapMarker,
        @NonNull TextView chooseRadiusText,
        @NonNull TextView locationTitleText,
        @NonNull TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.mapMarker = mapMarker;
        this.chooseRadiusText = chooseRadiusText;
        this.locationTitleText = locationTitleText;
        this.changeLocationButton = changeLocationButton;
    }

    @NonNull
    public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated header is added to root. In either case, root
        // supplies the layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.location_header_view, root, attachToRoot);
    }

    /** The change-location button under the name the header view reads it by. */
    public TextView getBtnChangeLocation() {
        // The change-location control is typed as a TextView, so callers see only TextView methods
        // on it.
        return changeLocationButton;
    }
}
