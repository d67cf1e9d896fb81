/*
 * Binds the rating bottom sheet: a close icon, title and body text, five star images, a reasons
 * list in a scroll view, a bag-contents editor, two buttons and spacers. The public constructor
 * gathers the root and twenty tagged views. The private one passes them to FormBinding and
 * registers the binding on its root, and a first pass is requested. Dirty flags are the only
 * state, and no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.app.tgtg.R;
import com.app.tgtg.customview.ActionEditText;

public class RatingBottomSheetBinding extends FormBinding  {

    /**
     * Slots follow insertion order: ratingBottomSheet is 1, starOne to starFive are 6 to 10, and
     * bottomSpace is 20.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingBottomSheet, 1);
        sViewsWithIds.put(R.id.topSpace, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.bodyText, 5);
        sViewsWithIds.put(R.id.starOne, 6);
        sViewsWithIds.put(R.id.starTwo, 7);
        sViewsWithIds.put(R.id.starThree, 8);
        sViewsWithIds.put(R.id.starFour, 9);
        sViewsWithIds.put(R.id.starFive, 10);
        sViewsWithIds.put(R.id.reasonsTitle, 11);
        sViewsWithIds.put(R.id.border, 12);
        sViewsWithIds.put(R.id.contentScope, 13);
        sViewsWithIds.put(R.id.scrollViewForList, 14);
        sViewsWithIds.put(R.id.reasonsList, 15);
        sViewsWithIds.put(R.id.bagContentsScope, 16);
        sViewsWithIds.put(R.id.editBagContents, 17);
        sViewsWithIds.put(R.id.btnPositive, 18);
        sViewsWithIds.put(R.id.btnNegative, 19);
        sViewsWithIds.put(R.id.bottomSpace, 20);
    }

    public long mDirtyFlags = -1L;

    /**
     * 21 slots: the root plus twenty ids.
     */
    public RatingBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                21,
                null,
                sViewsWithIds
            )
        );
    }

    private RatingBottomSheetBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // Views go to FormBinding sorted by id name rather than by slot. So bagContentsScope (slot
        // 16) comes first, and the stars arrive as starFive, starFour, starOne, starThree, starTwo
        // (slots 10, 9, 6, 8, 7). Each cast must line up with FormBinding's parameter types, or
        // construction fails with a ClassCastException.
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[16],
            (TextView) bindings[5],
            (View) bindings[12],
            (Space) bindings[20],
            (Button) bindings[19],
            (Button) bindings[18],
            (LinearLayout) bindings[13],
            (ActionEditText) bindings[17],
            (ImageView) bindings[3],
            (ConstraintLayout) bindings[1],
            (LinearLayout) bindings[15],
            (TextView) bindings[11],
            (ScrollView) bindings[14],
            (ImageView) bindings[10],
            (ImageView) bindings[9],
            (ImageView) bindings[6],
            (ImageView) bindings[8],
            (ImageView) bindings[7],
            (TextView) bindings[4],
            (Space) bindings[2]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Slot 0 is a CoordinatorLayout here, and its plain tag was cleared above. This keyed tag
        // lets the binding be found from the root.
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
