/*
 * Concrete data binding for the careers card with no bound expressions. The constructor maps the
 * layout's views into an array by id, hands them to CareersBindingBase, registers itself on the
 * root view and requests a first bind. The dirty flag only records whether a bind is pending, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class CareersBinding extends CareersBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized(this); nonzero means a bind is pending. The
     * constructor replaces the -1 start value with 1.
     */
    public long mDirtyFlags = -1L;

    static  {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the tagged
        // root, so the ids take slots 1 to 5 and the array size passed below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBackground, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.careersBody, 3);
        sViewsWithIds.put(R.id.careersTitle, 4);
        sViewsWithIds.put(R.id.helperLine, 5);
    }

    public CareersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sViewsWithIds));
    }

    private CareersBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 1 is
        // cardBackground, 3 careersBody, 0 the root, 4 the title, 2 closeBtn and 5 helperLine. A
        // wrong index fails with ClassCastException.
        super(
                bindingComponent, rootView, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[4],
                (ImageView) bindings[2],
                (Guideline) bindings[5]);
        // Clears the layout tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(rootView) return this binding.
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts dirty, so the requestRebind() call below performs the first bind.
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
            mDirtyFlags = 0;
        }
    }
}
