/*
 * Concrete binding for the list section. It maps the title, browse text and list by id, tags the
 * root with this binding, and runs binding passes that only clear flags, because no view is bound
 * to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public class RecyclerBindingImpl extends RecyclerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // Slots 1 to 3 come from this id map. Slot 0 is the root ConstraintLayout, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.btnBrowseBucket, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.itemList, 3);
    }

    public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The list sits in slot 3 but fills the second parameter, between the title in slot 1 and
        // the footer in slot 2.
        super(bindingComponent, root, 0, ((TextView) objects[1]), ((RecyclerView) objects[3]), ((TextView) objects[2]));
        ((ConstraintLayout) objects[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        synchronized(this) {
            // One pending bit keeps hasPendingBindings true until the pass queued by requestRebind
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
                // Resets to the constructor's bit and queues a pass that does nothing but clear
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
