/*
 * Data binding for the empty-state card. It maps the root and seven id'd views, passes them to
 * EmptyCardBindingBase in that class's parameter order, registers itself on the root and schedules
 * a first bind. Invalidation and execution only set and clear a pending flag, because no view is
 * bound through an expression.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public class EmptyCardBinding extends EmptyCardBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static  {
        // Slots 1 to 7 follow the order of these puts. Slot 0 is the root, hence the array size 8
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gLeft, 1);
        sViewsWithIds.put(R.id.gRight, 2);
        sViewsWithIds.put(R.id.emptyStateImage, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.emptyCardAnimation, 6);
        sViewsWithIds.put(R.id.gotoDiscoverBtn, 7);
    }

    public EmptyCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, sViewsWithIds));
    }

    private EmptyCardBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The casts pick slots to match the base constructor: description 5, animation 6, root 0,
        // image 3, the guidelines 1 and 2, button 7, header 4. A wrong index throws
        // ClassCastException, or silently swaps two views of the same type, such as the two
        // Guidelines or the two TextViews.
        super(
                bindingComponent, rootView, 0,
                (TextView) bindings[5],
                (LottieAnimationView) bindings[6],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[3],
                (Guideline) bindings[1],
                (Guideline) bindings[2],
                (Button) bindings[7],
                (TextView) bindings[4]);
        // Clears the root's layout tag after mapBindings has used it to find the root.
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starts dirty so that the first requestRebind() call binds once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns the single dirty bit rather than OR-ing it; with one bit the result is
                // the same.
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
