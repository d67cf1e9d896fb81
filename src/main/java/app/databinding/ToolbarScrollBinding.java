/*
 * Holds the back button, description list and title of a toolbar-and-scroll screen. The first two
 * are also offered through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.BottomFadingScrollView;

public abstract class ToolbarScrollBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final TextView toolbarTitle;

    public ToolbarScrollBinding (Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton btnBack, LinearLayout llDescription, BottomFadingScrollView scrollView,
                                    View toolBarBorder, ConstraintLayout toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The three fields take the arguments with the same names; a subclass supplies them in
        // parameter order.
        this.btnBack = btnBack;
        this.llDescription = llDescription;
        this.toolbarTitle = toolbarTitle;
    }

    /** The back button and the description list under the names the consent detail screen uses. */
    @NonNull
    public ImageButton getBackButton() {
        return btnBack;
    }

    @NonNull
    public LinearLayout getDescriptionContainer() {
        // Returns the same object as llDescription.
        return llDescription;
    }

}
