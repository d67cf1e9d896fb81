/*
 * Abstract data-binding base for the careers card. It keeps the body text, title text and root
 * ConstraintLayout as fields, and inflate() creates the binding for the discover_careers layout
 * through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CareersBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView careersBody;
    @NonNull
    public final TextView careersTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public CareersBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView cardBackground, @NonNull TextView careersBody, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        @NonNull TextView careersTitle, @NonNull ImageView closeBtn,
        @NonNull androidx.constraintlayout.widget.Guideline helperLine) {
        // The six views arrive in the order the subclass passes them; the body, title and root are
        // kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.careersBody = careersBody;
        this.careersTitle = careersTitle;
        this.rootLayout = rootLayout;
    }



    @NonNull
    public static CareersBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the binding class from the layout id. The result is typed as
        // this base, so callers reach the three fields without naming the concrete class.
        return DataBindingUtil.inflate(inflater, R.layout.discover_careers, root, attachToRoot);
    }
}
