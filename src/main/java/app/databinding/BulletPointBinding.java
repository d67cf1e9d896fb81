/*
 * Binds a bullet string to a TextView. setBulletText stores the string and sets a dirty bit, and
 * requestRebind schedules a binding pass. executeBindings then writes the string through
 * BindingAdapters.bindText. The bits in mDirtyFlags carry changes from the setter to that pass,
 * and they are guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.app.tgtg.R;

public class BulletPointBinding extends BulletPointBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Bit 0: bulletText changed; bit 1: everything invalidated.
  public long mDirtyFlags = -1L;

  static {
    // mapBindings places the view with id tvBulletPoint in slot 2 of its result array. Slot 0
    // holds the root.
    sViewsWithIds.put(R.id.tvBulletPoint, 2);
  }

  public BulletPointBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are needed: the root, the view in slot 1, and tvBulletPoint in slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BulletPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bulletPointText receives the view in slot 1, not tvBulletPoint in slot 2.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.bulletPointText.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
    // object.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x2 alone makes the first pass write the text even before setBulletText is called. In
      // that case bulletText is still null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public void setBulletText(String bulletText) {
    this.bulletText = bulletText;
    synchronized(this) {
      // The OR keeps a pending 0x2 bit, so an earlier full invalidation still takes effect.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared together under the lock. A setter that runs during the pass
      // then sets a fresh bit and gets a later pass, and its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String bulletText = this.bulletText;
    // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 is non-zero, so the text is written.
    // After that pass the flags are 0. setBulletText("Milk") then sets 0x1, and "Milk" is written.
    // With neither bit set the view is left untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindText(this.bulletPointText, bulletText);
    }
  }
}
