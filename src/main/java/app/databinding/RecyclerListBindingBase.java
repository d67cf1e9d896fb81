/*
 * Abstract data-binding base holding a RecyclerView and its LinearLayout root. inflate() creates
 * the binding for the discover_carousel layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.tgtg.R;

public abstract class RecyclerListBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static RecyclerListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The concrete binding class comes from the layout id. attachToRoot true adds the inflated
        // root to root; false uses root only to build layout params.
        return DataBindingUtil.inflate(inflater, R.layout.discover_carousel, root, attachToRoot);
    }
}
