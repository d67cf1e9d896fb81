/*
 * Looks up the views of the recommendation settings screen by id and keeps the ones callers use:
 * the action button, six rows, two cards, a switch, a scroll-state helper and the root. bind is
 * the entry point. It finds every view under the given root, builds the holder, and then sets
 * disabledView, which the constructor does not take. The other views are passed in only because
 * the constructor's parameter list names them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.BottomFadingScrollView;

import widgets.ScrollStateHelper;

import com.app.tgtg.R;

public final class SettingsViewsHolder {

    public final Button actionButton;

    public final LinearLayout fifthRow;

    public final LinearLayout fourthRow;

    public final LinearLayout firstRow;

    public final TextView firstRowText;

    /**
     * Built by ScrollStateHelper.bind from the header container, not looked up by id.
     */
    public final ScrollStateHelper scrollStateHelper;

    public final ConstraintLayout secondCard;

    public final LinearLayout secondRow;

    public final ConstraintLayout seventhCard;

    public final Switch toggleSwitch;

    public final LinearLayout sixthRow;

    public final LinearLayout thirdRow;

    public final ConstraintLayout rootLayout;

    /**
     * Of the 26 parameters, 13 are stored, and each is assigned once.
     */
    public SettingsViewsHolder(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout bottomBar,
            @NonNull ImageView headerBackButton,
            @NonNull Button actionButton,
            @NonNull LinearLayout firstRow,
            @NonNull TextView headerTitle,
            @NonNull TextView firstRowText,
            @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow,
            @NonNull LinearLayout fourthRow,
            @NonNull TextView secondRowText,
            @NonNull ConstraintLayout secondCard,
            @NonNull ConstraintLayout secondRowIconBackground,
            @NonNull LinearLayout fifthRow,
            @NonNull LinearLayout sixthRow,
            @NonNull TextView fifthRowTitle,
            @NonNull ImageView seventhRowIcon,
            @NonNull ConstraintLayout seventhCard,
            @NonNull TextView seventhRowText,
            @NonNull Switch toggleSwitch,
            @NonNull BottomFadingScrollView scrollView,
            @NonNull ScrollStateHelper scrollStateHelper,
            @NonNull TextView statusText,
            @NonNull View topDivider,
            @NonNull View bottomDivider
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.firstRowText = firstRowText;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        // secondCard is filled from the secondCard parameter.
        this.secondCard = secondCard;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhCard = seventhCard;
        this.toggleSwitch = toggleSwitch;
        this.scrollStateHelper = scrollStateHelper;
    }

    /** The cover shown over the choices while they are switched off. */
    public View disabledView;

    /** Finds the views of the recommendation screen (recommendation_view). */
    public static SettingsViewsHolder bind(View root) {
        // Looked up first, because it is needed twice: as the second argument and to build the
        // scroll-state helper.
        LinearLayout headerContainer = root.findViewById(R.id.headerContainer);
        // root must be a ConstraintLayout, or the cast throws a ClassCastException. Each
        // findViewById result is typed by the parameter it fills, so an id whose view has a
        // different type throws a ClassCastException here. Arguments must stay in the
        // constructor's parameter order.
        SettingsViewsHolder holder = new SettingsViewsHolder((ConstraintLayout) root, headerContainer,
                root.findViewById(R.id.bottomBar), root.findViewById(R.id.ivToolbarBack), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.firstRow), root.findViewById(R.id.tvToolbarTitle), root.findViewById(R.id.firstRowText),
                root.findViewById(R.id.secondRow), root.findViewById(R.id.thirdRow), root.findViewById(R.id.fourthRow),
                root.findViewById(R.id.secondRowText), root.findViewById(R.id.secondCard),
                root.findViewById(R.id.secondRowIconBackground), root.findViewById(R.id.fifthRow), root.findViewById(R.id.sixthRow),
                root.findViewById(R.id.fifthRowTitle), root.findViewById(R.id.seventhRowIcon), root.findViewById(R.id.seventhCard),
                root.findViewById(R.id.seventhRowText), root.findViewById(R.id.toggleSwitch), root.findViewById(R.id.scrollView),
                ScrollStateHelper.bind(headerContainer), root.findViewById(R.id.statusText), root.findViewById(R.id.topDivider),
                root.findViewById(R.id.bottomDivider));
        // disabledView is not a constructor parameter, so it is set only here. A holder built
        // directly through the constructor leaves it null.
        holder.disabledView = root.findViewById(R.id.disabledView);
        return holder;
    }

}
