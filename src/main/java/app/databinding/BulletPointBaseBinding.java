/*
 * Abstract data-binding base for a bullet-point row. It keeps the root layout and the bullet's
 * text view, and a subclass implements setting the bullet text.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BulletPointBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final RelativeLayout rootLayout;

  public final TextView bulletPointText;

  /**
   * Holds the last string given to setBulletText. BulletPointBinding.executeBindings reads it when
   * it writes the text view.
   */
  public String bulletText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public BulletPointBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView bulletView, TextView bulletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bulletPointText = bulletText;
  }

  public abstract void setBulletText(String bulletText);
}
