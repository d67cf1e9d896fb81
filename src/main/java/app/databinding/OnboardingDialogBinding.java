/*
 * Binds an onboarding dialog layout by id and passes its views to OnboardingPageBinding. There are
 * no bound variables, so each binding pass only clears a dirty bit. mapBindings fills thirteen
 * slots: slot 0 is read as the content ConstraintLayout, and slots 1 to 12 come from the id table.
 * The dirty bit is set at construction and by invalidateAll, cleared by executeBindings, and read
 * by hasPendingBindings, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public class OnboardingDialogBinding extends OnboardingPageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.graphics, 3);
        sViewsWithIds.put(R.id.screenImage, 4);
        sViewsWithIds.put(R.id.animation, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.guideImageLeft, 8);
        sViewsWithIds.put(R.id.guideImageRight, 9);
        sViewsWithIds.put(R.id.btnPositive, 10);
        sViewsWithIds.put(R.id.btnNegative, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
    }

    public long mDirtyFlags = -1L;

    public OnboardingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private OnboardingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The parent stores its first Button as closeButton, so slot 11 (btnNegative) becomes
        // closeButton and slot 10 (btnPositive) becomes nextButton. Likewise slot 6 (header)
        // becomes titleText and slot 7 (description) becomes descriptionText.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[5],(ImageView) bindings[1],
                (Button) bindings[11], (Button) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[7],
                (ConstraintLayout) bindings[3], (Guideline) bindings[8], (Guideline) bindings[9],
                (Guideline) bindings[12], (TextView) bindings[6], (LinearLayout) bindings[2]
                , (ImageView) bindings[4]);

        // contentLayout here is the slot-0 root view.
        this.contentLayout.setTag(null);


        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One dirty bit forces the first requestRebind() pass.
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
        return false;
    }
}
