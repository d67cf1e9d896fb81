/*
 * Builds the no-recommendation binding. mapBindings collects the root and the card, they are cast
 * into RecommendationBaseBinding fields, and the binding registers itself on the root view before
 * requesting a first pass. Dirty flags are the only state, guarded by this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.RecommendationEmptyCard;

public class RecommendationEmptyBinding extends RecommendationBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommendationEmptyCard, 1);
    }

    public long mDirtyFlags = -1L;

    /**
     * 2 slots: the root at 0 and recommendationEmptyCard at 1.
     */
    public RecommendationEmptyBinding(DataBindingComponent bindingComponent, View root) {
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

    private RecommendationEmptyBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (RecommendationEmptyCard) bindings[1]
        );
        // Clears the plain tag on the slot-0 layout stored as root; the keyed tag set on the next
        // line is separate.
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
            // The value 1 marks the binding stale; requestRebind then schedules executeBindings,
            // which resets it to 0.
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
