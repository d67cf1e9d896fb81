/*
 * Binds the how-it-works header by id and hands its views to AnimatedHeaderBinding. It has no
 * variables, so a binding pass only clears one dirty bit. mapBindings fills four slots: slot 0 is
 * read as the root ConstraintLayout, and slots 1 to 3 come from the id table. mDirtyFlags is set
 * to 1 at construction and by invalidateAll, cleared by executeBindings, and tested by
 * hasPendingBindings, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public class HowItWorksBinding extends AnimatedHeaderBinding {

    public static final SparseIntArray sViewsWithIds;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.howDoesItWorkTitle, 2);
        sViewsWithIds.put(R.id.animationAppIcon, 3);
    }

    public long mDirtyFlags = -1L;
    public HowItWorksBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HowItWorksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the parent first, as the Lottie animation; slot 1 becomes the close
        // image, slot 0 the root layout and slot 2 the title.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[3], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (TextView) bindings[2]);

        this.rootLayout.setTag(null);


        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(R.id.dataBinding, this);
        // One dirty bit, then requestRebind() runs a first pass.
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
