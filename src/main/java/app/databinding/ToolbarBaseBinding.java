/*
 * Data-binding base that holds a toolbar's close button and title plus a description layout.
 * inflate builds it from cookies_detail_dialog_fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ImageButton closeButton;

  public final LinearLayout descriptionLayout;

  public final TextView toolbarTitleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * DescriptionBinding supplies the views in this order: back button, description layout, scroll
   * view, title. Its back button becomes closeButton.
   */
  public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, LinearLayout descriptionLayout, BottomFadingScrollView scrollView,
      TextView toolbarTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.descriptionLayout = descriptionLayout;
    this.toolbarTitleText = toolbarTitleText;
  }

    @NonNull
    public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding returned for that layout is typed as ToolbarBaseBinding. The layout's
        // binding class must extend it, or a ClassCastException is thrown.
        return DataBindingUtil.inflate(inflater, R.layout.cookies_detail_dialog_fragment, root, attachToRoot);
    }
}
