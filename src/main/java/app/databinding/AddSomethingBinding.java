/*
 * Binds a layout holding one label view. The constructor finds the views listed in sViewsWithIds,
 * hands the label to TextBinding, registers itself on the root view and requests a first pass. The
 * dirty flags are the only state: invalidateAll sets them, executeBindings clears them and
 * hasPendingBindings reads them, each under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class AddSomethingBinding extends TextBinding  {

    /**
     * Maps view ids to array slots; slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAddSomethingLabel, 1);
    }

    /**
     * Starts with every bit set; the constructor narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public AddSomethingBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 slots are the root plus the one id in sViewsWithIds.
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

    private AddSomethingBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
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
