/*
 * Data binding for the favorites screen that includes the empty-state card layout as a child
 * binding. The constructor maps the screen's views and the included layout in one pass, hands them
 * to FavoritesBinding, links the child so its rebind requests and pending state flow through this
 * binding, and invalidates both. Dirty bits record a full invalidate (0x2) or a change reported by
 * the child as local field 0 (0x1). executeBindings clears both bits and then runs the child's
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.favorites.ItemListView;
import com.app.tgtg.customview.GenericErrorView;

public class FavoritesBinding2 extends FavoritesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static  {
        // Seven slots: 0 is the root, 1 the FrameLayout holding the include, 2 the included
        // favorite_list_empty_state binding, and 3 to 6 the id'd views below. The arrays at index
        // 1 describe the include found inside slot 1 and place its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.layouts[1] = new String[] {"favorite_list_empty_state"};
        sIncludes.indexes[1] = new int[] {2};
        sIncludes.layoutIds[1] = new int[] {R.layout.favorite_list_empty_state};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.itemListView, 5);
        sViewsWithIds.put(R.id.errorView, 6);
    }

    public FavoritesBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    private FavoritesBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The 1 is the local field count, which is the single observed child binding handled in
        // onFieldChange() as field 0.
        super(
                bindingComponent, rootView, 1,
                (EmptyCardBindingBase) bindings[2],
                (GenericErrorView) bindings[6],
                (LinearLayout) bindings[0],
                (ItemListView) bindings[5],
                (SwipeRefreshLayout) bindings[4],
                (FrameLayout) bindings[1],
                (TextView) bindings[3]);
        // setContainedBinding makes the child route its rebind requests through this binding.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        // Clears the layout tags mapBindings matched on for these two views.
        this.emptyView.setTag(null);
        this.itemList.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Calls invalidateAll rather than setting the flag directly, so the child binding is
        // invalidated too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x2, replacing any pending 0x1; both values mean a rebind is due. A
                // child change afterwards ORs in 0x1, giving 0x3, until executeBindings resets the
                // flags to 0.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the child has changes not yet executed, even though this
        // binding's own flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((EmptyCardBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyCardBindingBase EmptyView, int fieldId) {
        // Only fieldId 0 marks this binding dirty and returns true. Any other id returns false,
        // and no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during the child's bind
            // is recorded as a new pending bind rather than lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
