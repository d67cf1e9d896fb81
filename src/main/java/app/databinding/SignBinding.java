/*
 * Concrete binding for the notice view. The ids sign, title, description and footer get slots 1 to
 * 4, and mapBindings fills a 5-slot array with the ConstraintLayout root in slot 0. The
 * constructor then casts the slots into SignBaseBinding's parameters. Nothing is bound, so a pass
 * only clears the pending flag.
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

public class SignBinding extends SignBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while a rebind is pending.
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.sign, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.footer, 4);
  }

  public SignBinding(DataBindingComponent bindingComponent, View root) {
    // 5 is the root slot plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base parameters: description (slot 3), footer (slot 4), sign image
    // (slot 1), then title (slot 2).
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Marks the binding dirty so the first requestRebind() schedules an initial bind.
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
