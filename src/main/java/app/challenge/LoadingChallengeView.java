/*
 * Shows a progress layout while a challenge loads, adding no behavior beyond choosing that layout.
 */
package app.challenge;

import android.content.Context;
import android.util.AttributeSet;

import app.listener.ChallengeCallbacks;
import atd.model.LoadingChallenge;

import com.adyen.threeds2.R;

/**
 * Presents a progress view while loading a challenge.
 */
public class LoadingChallengeView extends ChallengeContainerView<LoadingChallenge, ChallengeCallbacks> {


    public LoadingChallengeView(final Context context) {
        this(context, null);
    }

    public LoadingChallengeView(final Context context, final AttributeSet attrs) {
        // Passes a default style attribute of 0 straight to the superclass rather than chaining
        // through a three-argument constructor.
        super(context, attrs, 0);
    }

    @Override
    public int getChallengeContainerLayoutId() {
        return R.layout.a3ds2_view_challenge_loading;
    }
}
