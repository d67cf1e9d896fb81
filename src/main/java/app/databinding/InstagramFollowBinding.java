/*
 * Builds the not-live-here card binding. mapBindings collects the root and nine tagged views, the
 * private constructor casts each slot to its base-class role, and the binding then registers on
 * its root and schedules a first pass. Dirty flags are its only state; invalidation sets them and
 * executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class InstagramFollowBinding extends InstagramFollowBaseBinding  {

    /**
     * Slot numbers follow insertion order, so content is slot 1 and btnFollowOnInsta is slot 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.btnChangeLocation, 4);
        sViewsWithIds.put(R.id.instaLine, 5);
        sViewsWithIds.put(R.id.instaIcon, 6);
        sViewsWithIds.put(R.id.instaTitle, 7);
        sViewsWithIds.put(R.id.instaDescription, 8);
        sViewsWithIds.put(R.id.btnFollowOnInsta, 9);
    }

    public long mDirtyFlags = -1L;

    /**
     * 10 slots: the root plus nine ids.
     */
    public InstagramFollowBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                10,
                null,
                sViewsWithIds
            )
        );
    }

    private InstagramFollowBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Buttons lead: btnChangeLocation (slot 4) becomes changeLocationButton and
        // btnFollowOnInsta (slot 9) becomes followInstaButton. The rest follow the base
        // constructor's order, not slot order.
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[4],
            (Button) bindings[9],
            (ConstraintLayout) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[8],
            (ImageView) bindings[6],
            (View) bindings[5],
            (TextView) bindings[7],
            (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on its root view so it can be looked up from there.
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
