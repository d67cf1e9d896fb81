/*
 * Concrete binding for the almost-sold-out view. It maps the bar, title and description by id,
 * tags the root with this binding, and runs binding passes that only clear flags, because no view
 * is bound to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class ProgressBindingImpl extends ProgressBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // These three views take slots 1 to 3. Slot 0 is the root ConstraintLayout, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.pbXRatio, 3);
    }

    public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The indices follow the map: 3 is the bar, 1 the title and 2 the description.
        super(bindingComponent, root, 0, ((ProgressBar) objects[3]), ((TextView) objects[1]), ((TextView) objects[2]));
        ((ConstraintLayout) objects[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The constructor replaces the all-ones start value with one pending bit, and the
            // queued pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass only clears the flags; there is no expression to write to a view.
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
                // Marks one pending bit again, so hasPendingBindings stays true until the queued
                // pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
