/*
 * Holds the no-recommendation layout's root and its RecommendationEmptyCard, and inflates it from
 * discover_no_recommendation through DataBindingUtil. LOCAL_FIELD_COUNT is 0 because nothing is
 * observed.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.app.tgtg.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.RecommendationEmptyCard;

public abstract class RecommendationBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ConstraintLayout root;
    public final RecommendationEmptyCard recommendationEmptyCard;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecommendationBaseBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout rootLayout, RecommendationEmptyCard recommendationEmptyCard) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.recommendationEmptyCard = recommendationEmptyCard;
    }

    /**
     * Returns the binding DataBindingUtil creates for that layout, cast to this type; attachToRoot
     * decides whether the view is added to root.
     */
    @NonNull
    public static RecommendationBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.discover_no_recommendation, root, attachToRoot);
    }
}
