/*
 * Binds a donation card layout whose views are found by id; it has no variables to observe. The
 * public constructor asks ViewDataBinding.mapBindings for an array of eight views, and the private
 * constructor hands them to the parent class by slot. mDirtyFlags holds one bit: it is set at
 * construction and by invalidateAll, cleared by executeBindings, and read by hasPendingBindings,
 * each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class DonationCardBinding extends DonationBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * The -1 from this initializer applies after the super constructor returns; the private
     * constructor then sets the field to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // These slot numbers, 1 to 7, fix where each view lands in the bindings array. Slot 0 is
        // not listed here; the constructor reads it as the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.coverImageOverlay, 2);
        sViewsWithIds.put(R.id.logos, 3);
        sViewsWithIds.put(R.id.tgtgLogo, 4);
        sViewsWithIds.put(R.id.heartLogo, 5);
        sViewsWithIds.put(R.id.donationTitle, 6);
        sViewsWithIds.put(R.id.donationBtn, 7);
    }

    public DonationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DonationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not slot order: 1, 2, 7, 0, 6, 5, 3, 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (Button) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
        );
        this.donationCard.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marks the single dirty bit so the first requestRebind() pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values are written; a binding pass only clears the dirty bit.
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
        // Returning false tells the framework no rebind is needed; with a local field count of 0
        // there are no observed fields.
        return false;
    }
}
