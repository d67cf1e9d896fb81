package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a distance option row; the root is slot 0 and two views are looked up by ID.
 */
public class DistanceChooserBinding extends RadioOptionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distanceChooser, 1);
        sViewsWithIds.put(R.id.tvDistance, 2);
    }

    public DistanceChooserBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View rootView) {
        // Three slots: the root plus the two IDs in sViewsWithIds; there are no includes, so null
        // is passed.
        this(bindingComponent, rootView, ViewDataBinding.k(bindingComponent, rootView, 3, null, sViewsWithIds));
    }

    private DistanceChooserBinding(androidx.databinding.e_2 bindingComponent, View rootView, Object[] bindings) {
        super(
                bindingComponent, rootView, 0,
                (RadioButton) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // Clears the root's tag so the layout tag is not taken as a binding tag later.
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts dirty so the first o() call performs an initial bind.
                mDirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public void h() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change notification ever marks this binding dirty.
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
