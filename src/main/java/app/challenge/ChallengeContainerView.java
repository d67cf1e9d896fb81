/*
 * The base FrameLayout for challenge screens. The subclass supplies the layout id, and the
 * listener arrives later through the setter.
 */
package app.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.listener.ChallengeCallbacks;

/**
 * Base of the challenge screens: inflates the container layout of the subclass into itself and
 * holds the listener that receives the user's answer.
 *
 * @param <C> the challenge shown
 * @param <L> the callbacks told about the answer
 */
public abstract class ChallengeContainerView<C, L extends ChallengeCallbacks> extends FrameLayout {
    /**
     * Null until setChallengeListener is called.
     */
    private L challengeListener;

    public ChallengeContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getChallengeContainerLayoutId is called from this superclass constructor, so an override
        // runs before the subclass's own fields are initialized and must not depend on them.
        // attachToRoot true adds the inflated views as children of this view.
        LayoutInflater.from(context).inflate(getChallengeContainerLayoutId(), this, true);
    }

    public abstract int getChallengeContainerLayoutId();

    public L getChallengeListener() {
        return challengeListener;
    }

    public void setChallengeListener(final L challengeListener) {
        this.challengeListener = challengeListener;
    }
}
