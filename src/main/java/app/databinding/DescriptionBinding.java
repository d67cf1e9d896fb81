/*
 * Data binding for a description screen with a CardView root. It maps the back button, the toolbar
 * title, a fading scroll view and the description layout into the fields of ToolbarBaseBinding.
 * The layout has no bound variables, so a binding pass only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public class DescriptionBinding extends ToolbarBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while a rebind is pending.
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.toolbarTitle, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    // These ids fill slots 1 to 4, and slot 0 is the CardView root. That is why mapBindings is
    // asked for 5 slots.
    sViewsWithIds.put(R.id.llDescription, 4);
  }

  public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow ToolbarBaseBinding's parameter order: close button, description
    // layout, scroll view, title.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (LinearLayout) bindings[4]
        , (BottomFadingScrollView) bindings[3]
        , (TextView) bindings[2]
        );
    ((CardView) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so that DataBindingUtil.getBinding(root) finds this binding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Forces an initial bind through requestRebind().
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
