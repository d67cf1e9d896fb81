/*
 * Data binding for a radio option row that picks a distance. The constructor maps the root, radio
 * button and distance text by id, passes them to RadioOptionBinding, tags the root with itself and
 * asks for a first bind. No expressions are bound, so the dirty flag only records whether
 * executeBindings has run since the last invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class DistanceChooserBinding extends RadioOptionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static  {
        // Slot 0 is the root, so distanceChooser and tvDistance take slots 1 and 2 of the 3-slot
        // array built below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distanceChooser, 1);
        sViewsWithIds.put(R.id.tvDistance, 2);
    }

    public DistanceChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, sViewsWithIds));
    }

    private DistanceChooserBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Passes the radio button from slot 1, the root ConstraintLayout from slot 0 and the text
        // from slot 2, in the order RadioOptionBinding's constructor takes them.
        super(
                bindingComponent, rootView, 0,
                (RadioButton) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // Removes the root's layout tag, which mapBindings has already used to find the root.
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts dirty so the first requestRebind() call performs an initial bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flag to 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}
