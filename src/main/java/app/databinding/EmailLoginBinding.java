/*
 * Builds the email prompt binding from an inflated root. mapBindings gathers the root and eleven
 * tagged views, the private constructor casts each slot to its role, and the binding then
 * registers on the root and asks for a first pass. Its dirty flags are the only state;
 * invalidateAll sets them and executeBindings clears them under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

public class EmailLoginBinding extends EmailLoginBaseBinding  {

    /**
     * Slots follow the order in which ids are put here, from logo at 1 to guideline2 at 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.tvHint, 4);
        sViewsWithIds.put(R.id.tfEmail, 5);
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.btnPositive, 7);
        sViewsWithIds.put(R.id.btnNegative, 8);
        sViewsWithIds.put(R.id.guideImageLeft, 9);
        sViewsWithIds.put(R.id.guideImageRight, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }

    public long mDirtyFlags = -1L;

    /**
     * 12 slots: the root plus eleven ids.
     */
    public EmailLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                12,
                null,
                sViewsWithIds
            )
        );
    }

    private EmailLoginBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Buttons come first in reverse slot order: btnNegative (slot 8), then btnPositive (slot
        // 7). Further on, tfEmail in slot 5 becomes emailField and tvError in slot 6 becomes
        // errorText.
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[8],
            (AppCompatImageButton) bindings[7],
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[3],
            (Guideline) bindings[9],
            (Guideline) bindings[10],
            (Guideline) bindings[11],
            (LottieAnimationView) bindings[1],
            (TextInputEditText) bindings[5],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (TextView) bindings[4]
        );
        // Clears the plain tag on the root field, which holds slot 0 cast as a ConstraintLayout.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so a pass writes no view and only clears the flags.
     * hasPendingBindings then reports false until invalidateAll runs.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
