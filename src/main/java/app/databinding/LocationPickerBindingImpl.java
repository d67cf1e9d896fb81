/*
 * Concrete binding for the location header. It maps five views by id plus the root, hands them to
 * the base constructor in its parameter order, and runs binding passes that only clear flags,
 * because no view is bound to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class LocationPickerBindingImpl extends LocationPickerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // Slots 1 to 5 come from this id map. Slot 0 is the root ConstraintLayout, giving
        // mapBindings 6 slots.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivMapMarker, 2);
        sViewsWithIds.put(R.id.tvLocationTitle, 3);
        sViewsWithIds.put(R.id.tvChooseRadius, 4);
        sViewsWithIds.put(R.id.btnChangeLocation, 5);
    }

    public LocationPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LocationPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Worked mapping: slot 5 (the change-location text) fills the first parameter, then slot 0
        // (the root layout), 2 (the marker), 4 (the radius text), 3 (the location title) and 1
        // (the title).
        super(bindingComponent, root, 0, ((TextView) objects[5]), ((ConstraintLayout) objects[0]), ((ImageView) objects[2]), ((TextView) objects[4]), ((TextView) objects[3]), ((TextView) objects[1]));
        // rootLayout is slot 0. Its binding tag is cleared once the view has been mapped.
        rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // A single pending bit keeps hasPendingBindings true until the first queued pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the constructor's bit and queues a pass that does nothing but clear it
                // again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
