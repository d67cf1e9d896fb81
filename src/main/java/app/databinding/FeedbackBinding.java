/*
 * Concrete binding for the rating card. A static table gives each view id a slot, and mapBindings
 * fills a 24-slot array from the inflated root. The private constructor then casts those slots
 * into FeedbackBaseBinding's parameters. The card has no bound variables, so the dirty flag only
 * records that a first or forced pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public class FeedbackBinding extends FeedbackBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while a rebind is pending.
  public long mDirtyFlags = -1L;

  static {
    // These slot numbers must match the casts in the private constructor. Slot 0 is reserved for
    // the root, so 23 ids need 24 slots.
    sViewsWithIds.put(R.id.bucketTitle, 1);
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.storeName, 4);
    sViewsWithIds.put(R.id.collectedInfo, 5);
    sViewsWithIds.put(R.id.closeBtn, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.titlePost, 8);
    sViewsWithIds.put(R.id.starOne, 9);
    sViewsWithIds.put(R.id.starTwo, 10);
    sViewsWithIds.put(R.id.starThree, 11);
    sViewsWithIds.put(R.id.starFour, 12);
    sViewsWithIds.put(R.id.starFive, 13);
    sViewsWithIds.put(R.id.ratingHelperText, 14);
    sViewsWithIds.put(R.id.wouldBuyAgainLayout, 15);
    sViewsWithIds.put(R.id.wouldBuyAgainIcon, 16);
    sViewsWithIds.put(R.id.wouldBuyAgainTitlePost, 17);
    sViewsWithIds.put(R.id.wouldBuyAgainTitle, 18);
    sViewsWithIds.put(R.id.wouldBuyAgainBtns, 19);
    sViewsWithIds.put(R.id.wouldBuyAgainPositiveBtn, 20);
    sViewsWithIds.put(R.id.wouldBuyAgainNegativeBtn, 21);
    sViewsWithIds.put(R.id.btnSubmit, 22);
    sViewsWithIds.put(R.id.btnNegative, 23);
  }

  public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
    // 24 is the root slot plus the 23 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base parameter order, not slot order. For example, negativeButton takes
    // slot 23 (btnNegative) and submitButton takes slot 22 (btnSubmit). The stars arrive as five,
    // four, one, three, two from slots 13, 12, 9, 11, 10.
    super(bindingComponent, root, 0
        , (Button) bindings[23]
        , (Button) bindings[22]
        , (TextView) bindings[1]
        , (CardView) bindings[2]
        , (ImageView) bindings[6]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[14]
        , (ImageView) bindings[13]
        , (ImageView) bindings[12]
        , (ImageView) bindings[9]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[19]
        , (ImageView) bindings[16]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[21]
        , (TextView) bindings[20]
        , (TextView) bindings[18]
        , (TextView) bindings[17]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Marks the first bind as pending so requestRebind() schedules it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Requests a pass whose only effect is to reset the flag.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
