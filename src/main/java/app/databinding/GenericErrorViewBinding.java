/*
 * Data binding for the generic error layout, with no variables. mapBindings gathers the root and
 * four children, the base class receives them, and the dirty flag only tracks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for generic_error_view; the root is both the root and rootLayout of the base.
 */
public class GenericErrorViewBinding extends ActionCardBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.errorActionBtn, 4);
    }

    public GenericErrorViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then icon, titleText, subtitleText and errorActionBtn at 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GenericErrorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the root first and rootLayout last. Both get bindings[0], so they are
        // the same ConstraintLayout.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (Button) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0]);
        // rootLayout is the root, so this clears the root's layout tag before the binding is
        // stored under R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
