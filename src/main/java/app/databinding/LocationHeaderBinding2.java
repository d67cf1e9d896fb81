/*
 * Binds a header layout holding one location view. The root and the locationView slot go to
 * LocationHeaderBinding, then the binding registers on its root and schedules a first pass. Dirty
 * flags are the only state here, guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.LocationHeaderView;

public class LocationHeaderBinding2 extends LocationHeaderBinding  {

    /**
     * With only one id, locationView takes slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationView, 1);
    }

    public long mDirtyFlags = -1L;

    /**
     * 2 slots: the root at 0 and locationView at 1.
     */
    public LocationHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                2,
                null,
                sViewsWithIds
            )
        );
    }

    private LocationHeaderBinding2(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (LocationHeaderView) bindings[1]
        );
        // Clears the plain tag of the view the superclass keeps in its root field; the keyed tag
        // set on the next line is separate.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        // Setting the value 1 marks the whole binding stale; requestRebind then schedules
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
