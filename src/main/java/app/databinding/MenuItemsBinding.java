/*
 * Binds the account details menu by id: a toolbar, a scroll view and three menu items, with no
 * bound variables. mapBindings fills six slots, and slot 0 is read as the root LinearLayout. The
 * toolbar slot is wrapped in its own binding before it reaches ProfileMenuBinding. mDirtyFlags
 * holds one bit: it is set at construction and by invalidateAll and cleared by executeBindings,
 * all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public class MenuItemsBinding extends ProfileMenuBinding{
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.svMenuItems, 2);
        sViewsWithIds.put(R.id.miMyProfile, 3);
        sViewsWithIds.put(R.id.miPaymentMethods, 4);
        sViewsWithIds.put(R.id.miRecommendations, 5);
    }

    public long mDirtyFlags = -1L;

    public MenuItemsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MenuItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 become the three menu items and slot 2 the scroll view. When the
        // toolbar slot is null, the parent receives a null toolbar and ToolbarBinding2.bindToolbar
        // is not called.
        super(bindingComponent, root, 0, (MenuItemView) bindings[3], (MenuItemView) bindings[4],
                (MenuItemView) bindings[5], (ScrollView) bindings[2],
                bindings[1] != null ? ToolbarBinding2.bindToolbar((View) bindings[1]) : null);
        ((LinearLayout) bindings[0]).setTag(null);

        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(R.id.dataBinding, this);
        // One dirty bit so the first requestRebind() pass runs.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int i) {
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }
}
