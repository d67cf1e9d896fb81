/*
 * Data-binding base for a notice view with an image and title, description and footer texts.
 * inflate creates it from discover_nothing_within_distance_view.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SignBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView descriptionText;

  public final TextView footerText;

  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The title argument becomes titleText, while descriptionText and footerText keep their argument
   * names.
   */
  public SignBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView footerText, ImageView sign, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.titleText = title;
  }
    @NonNull
    public static SignBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding returned for that layout is typed as SignBaseBinding. The layout's binding
        // class must therefore extend it, or a ClassCastException is thrown.
        return DataBindingUtil.inflate(inflater, R.layout.discover_nothing_within_distance_view, root, attachToRoot);
    }
}
