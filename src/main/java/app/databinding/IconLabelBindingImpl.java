/*
 * Concrete binding for the large icon button. It maps the icon and label by id, tags the root with
 * this binding, and runs binding passes that only clear flags, because no view is bound to an
 * expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class IconLabelBindingImpl extends IconLabelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1;

    static {
        // The icon and label take slots 1 and 2. Slot 0 is the root LinearLayout, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.label, 2);
    }

    public IconLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IconLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, ((ImageView) objects[1]), ((TextView) objects[2]));
        ((LinearLayout) objects[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        synchronized(this) {
            // One pending bit makes hasPendingBindings true until the pass queued by requestRebind
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field count is 0, so no observable is registered that could call this.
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
                // Resets to the constructor's bit, so hasPendingBindings reports true again until
                // the next pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
