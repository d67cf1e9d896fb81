/*
 * Concrete binding for the alert banner. The public constructor collects the root and six tagged
 * views into an array, and the private one casts each slot into the base class fields. The binding
 * then registers on its root and schedules a first pass. Dirty flags are the only state;
 * invalidateAll sets them and executeBindings clears them, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class BannerBinding extends BannerBaseBinding  {

    /**
     * Id-to-slot map; for example, tvBannerTitle sits in slot 3 and is passed as the title view
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStoreLogo2, 1);
        sViewsWithIds.put(R.id.ivStoreLogo, 2);
        sViewsWithIds.put(R.id.tvBannerTitle, 3);
        sViewsWithIds.put(R.id.tvBannerSubtext, 4);
        sViewsWithIds.put(R.id.voucherTitle, 5);
        sViewsWithIds.put(R.id.ivBannerNext, 6);
    }

    public long mDirtyFlags = -1L;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 plus six ids.
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                7,
                null,
                sViewsWithIds
            )
        );
    }

    private BannerBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Argument order differs from slot order. Among the images, slot 6 (ivBannerNext) comes
        // first, then slot 2 (ivStoreLogo) as storeLogo and slot 1 (ivStoreLogo2) as storeLogo2.
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[6],
            (ImageView) bindings[2],
            (ImageView) bindings[1],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[5]
        );
        // Clears the plain tag on the slot-0 layout kept in the root field; the keyed tag set on
        // the next line is separate.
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
