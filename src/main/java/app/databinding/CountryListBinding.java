/*
 * Abstract data-binding base for a layout with a country ListView. Its constructor passes only the
 * component, root and observed-field count to ViewDataBinding and stores no view.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CountryListBinding extends ViewDataBinding {

    public CountryListBinding(
        @Nullable Object _bindingComponent,
        @NonNull View _root,
        int _localFieldCount,
        @NonNull ListView countryList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
