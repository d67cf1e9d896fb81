/*
 * Binds a screen with a toolbar and a scrolling description list by id and passes the views to
 * ToolbarScrollBinding; it has no bound variables. mapBindings fills seven slots: slot 0 is read
 * as the root ConstraintLayout, and slots 1 to 6 come from the id table. mDirtyFlags holds a
 * single bit: it is set at construction and by invalidateAll, cleared by executeBindings, and read
 * by hasPendingBindings, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public class ToolbarBinding extends ToolbarScrollBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolBarBorder, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.llDescription, 6);
    }
    public long mDirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: 2 back button, 6 description list, 5
        // scroll view, 4 border, 1 toolbar, 3 title.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (LinearLayout) bindings[6],
                (BottomFadingScrollView) bindings[5], (View) bindings[4], (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);


        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(R.id.dataBinding, this);
        // One dirty bit so the following requestRebind() runs a first pass.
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
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // There are no observed fields, so a change never asks for a rebind.
        return false;
    }

}
