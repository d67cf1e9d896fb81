/*
 * Builds a reason row binding. mapBindings fills three slots, the private constructor casts them
 * into ReasonBaseBinding fields, then the binding registers on its root and asks for a first pass.
 * Dirty flags are its only state; invalidateAll sets them and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class ReasonChooserBinding extends ReasonBaseBinding  {

    /**
     * reasonChooser takes slot 1 and tvReason takes slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reasonChooser, 1);
        sViewsWithIds.put(R.id.tvReason, 2);
    }

    public long mDirtyFlags = -1L;

    /**
     * 3 slots: the root plus two ids.
     */
    public ReasonChooserBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                3,
                null,
                sViewsWithIds
            )
        );
    }

    private ReasonChooserBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Slots map straight through: 0 to root, 1 to radioButton and 2 to reasonText.
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (RadioButton) bindings[1],
            (TextView) bindings[2]
        );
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
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
