package app.challenge;

import app.listener.ChallengeCallbacks;
import atd.model.LoadingChallenge;

import com.adyen.threeds2.R;

/**
 * Presents a progress view while loading a challenge.
 */
public class LoadingChallengeView extends ChallengeContainerView<LoadingChallenge, ChallengeCallbacks> {


    protected LoadingChallengeView() {
        // Built without a context, so this view can only be created by subclasses.
        super(null, null, 0);
    }

    @Override
    public int getChallengeContainerLayoutId() {
        return R.layout.a3ds2_view_challenge_loading;
    }
}
