/*
 * Concrete binding for the phone prompt. A static id table assigns slots, and mapBindings fills a
 * 16-slot array from the root. The private constructor then casts those slots into
 * PhoneInputBaseBinding's parameters. There are no bound variables, so mDirtyFlags only marks a
 * pass as pending and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneInputBinding extends PhoneInputBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while a rebind is pending.
  public long mDirtyFlags = -1L;

  static {
    // These ids fill slots 1 to 15, and slot 0 is the ConstraintLayout root. That is why
    // mapBindings is asked for 16 slots.
    sViewsWithIds.put(R.id.logo, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.tvHint, 3);
    sViewsWithIds.put(R.id.constraintLayout2, 4);
    sViewsWithIds.put(R.id.llInput, 5);
    sViewsWithIds.put(R.id.inputLayoutPhonePrefix, 6);
    sViewsWithIds.put(R.id.etPhonePrefix, 7);
    sViewsWithIds.put(R.id.inputLayoutPhoneNumber, 8);
    sViewsWithIds.put(R.id.etPhoneNumber, 9);
    sViewsWithIds.put(R.id.tvError, 10);
    sViewsWithIds.put(R.id.btnPositive, 11);
    sViewsWithIds.put(R.id.btnNegative, 12);
    sViewsWithIds.put(R.id.guideImageLeft, 13);
    sViewsWithIds.put(R.id.guideImageRight, 14);
    // guideline2 fills the base's guideNumbers parameter.
    sViewsWithIds.put(R.id.guideline2, 15);
  }

  public PhoneInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private PhoneInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base parameter order, not slot order. negativeButton gets slot 12
    // (btnNegative) and positiveButton gets slot 11 (btnPositive). The number input comes from
    // slot 9 and the prefix input from slot 7.
    super(bindingComponent, root, 0
        , (Button) bindings[12]
        , (AppCompatImageButton) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[4]
        , (TextInputEditText) bindings[9]
        , (TextInputEditText) bindings[7]
        , (Guideline) bindings[13]
        , (Guideline) bindings[14]
        , (Guideline) bindings[15]
        , (TextInputLayout) bindings[8]
        , (TextInputLayout) bindings[6]
        , (LinearLayout) bindings[5]
        , (LottieAnimationView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        );
    // rootLayout is bindings[0], which is the root view itself.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
