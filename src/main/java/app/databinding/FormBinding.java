/*
 * Holds the views of an order rating bottom sheet, such as a close image, five star images, a
 * reasons list with its title, a bag-contents edit field, two buttons, spacers and text. The
 * constructor takes twenty views by position and copies them into the named fields in the order
 * written. Parameter names are therefore no guide to the field each argument fills. inflate builds
 * the sheet with no parent and leaves it unattached, so the caller places the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.app.tgtg.R;
import com.app.tgtg.customview.ActionEditText;

public abstract class FormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final LinearLayout bagContentsScope;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final Space bottomSpace;


    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;



    @NonNull
    public final ActionEditText editBagContents;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout reasonsLayout;

    @NonNull
    public final TextView reasonsTitle;



    @NonNull
    public final ScrollView scrollViewForList;

    @NonNull
    public final ImageView starFive;

    @NonNull
    public final ImageView starFour;

    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starTwo;



    @NonNull
    public final TextView title;

    @NonNull
    public final Space topSpace;

    static {
        DEFAULT_VALUE = 0;
    }

    public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,

                          LinearLayout formLayout,  TextView titleText, View divider, Space topSpace,
                          Button primaryButton, Button secondaryButton, LinearLayout detailsLayout,
                          ActionEditText inputField, ImageView inputIcon, ConstraintLayout constraintLayout,
                          LinearLayout linearLayout, TextView helperText, ScrollView scrollView, ImageView icon1,
                          ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
                          TextView footerText, Space bottomSpace) {
        super(_bindingComponent, _root, _localFieldCount);



        // Assignment follows argument position: the first argument goes to bagContentsScope, the
        // second (titleText) to bodyText, and the fourth (topSpace) to bottomSpace.
        this.bagContentsScope = formLayout;

        this.bodyText = titleText;
        this.bottomDivider = divider;
        this.bottomSpace = topSpace;

        // The fifth argument becomes btnNegative and the sixth becomes btnPositive.
        this.btnNegative = primaryButton;
        this.btnPositive = secondaryButton;
        this.editBagContents = inputField;
        this.ivClose = inputIcon;
        this.reasonsLayout = linearLayout;
        this.reasonsTitle = helperText;
        this.scrollViewForList = scrollView;
        // The five icons go out in order icon1 to icon5 onto starFive, starFour, starOne,
        // starThree and starTwo, so for example icon3 becomes starOne.
        this.starFive = icon1;
        this.starFour = icon2;
        this.starOne = icon3;
        this.starThree = icon4;
        this.starTwo = icon5;
        // The last two arguments, footerText and bottomSpace, fill title and topSpace.
        this.title = footerText;
        this.topSpace = bottomSpace;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns an unattached root. The generic result is
        // cast to FormBinding, so the binding generated for order_rating_bottom_sheet must extend
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.order_rating_bottom_sheet, null, false);
    }
}
