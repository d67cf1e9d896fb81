package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.app.tgtg.customview.ActionEditText;

/**
 * Form fields; constraintLayout and detailsLayout parameters are accepted but not kept.
 */
public abstract class FormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final Space topSpace;


    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;



    @NonNull
    public final ActionEditText inputField;

    @NonNull
    public final ImageView inputIcon;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView helperText;



    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;



    @NonNull
    public final TextView footerText;

    @NonNull
    public final Space bottomSpace;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order is positional and must match callers exactly.
     */
    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,

                          LinearLayout formLayout,  TextView titleText, View divider, Space topSpace,
                          Button primaryButton, Button secondaryButton, LinearLayout detailsLayout,
                          ActionEditText inputField, ImageView inputIcon, ConstraintLayout constraintLayout,
                          LinearLayout linearLayout, TextView helperText, ScrollView scrollView, ImageView icon1,
                          ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
                          TextView footerText, Space bottomSpace) {
        super(_bindingComponent, _root, _localFieldCount);



        this.formLayout = formLayout;

        this.titleText = titleText;
        this.divider = divider;
        this.topSpace = topSpace;

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.inputIcon = inputIcon;
        // detailsLayout is taken from the linearLayout parameter, not the one named detailsLayout.
        this.detailsLayout = linearLayout;
        this.helperText = helperText;
        this.scrollView = scrollView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.footerText = footerText;
        this.bottomSpace = bottomSpace;
    }

}
