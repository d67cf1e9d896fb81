/*
 * Pulses one star of a rating card: an AnimatorSet grows the star with an overshoot, then shrinks
 * it back to normal size. The runnable is built for one star index and reads the card's star list
 * only when it runs.
 */
package app.discover.rating;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.auth.AnimatorCallbacks;
import app.locationpicker.googleplay.ActivityResultCallback;
import app.order.reminder.ScaleAnimationListener;

import kotlin.jvm.internal.Intrinsics;

public final class StarPulseRunnable implements Runnable {

    public final int index;
    public final RatingCardView owner;

    public StarPulseRunnable(int index, RatingCardView owner) {
        this.index = index;
        this.owner = owner;
    }

    // Scales the star up to 1.<index> and back down.
    @Override
    public final void run() {
        RatingCardView ratingCard = owner;
        Intrinsics.checkNotNullParameter(ratingCard, "this$0");
        // The index becomes the fraction digits: index 3 gives 1.3, index 0 gives 1.0 and no
        // visible growth, and index 10 gives "1.10", which is 1.1.
        float value = Float.parseFloat(Intrinsics.stringPlus("1.", index));
        // The index must lie within starViews, or get throws.
        Object starObject = ratingCard.starViews.get(index);
        Intrinsics.checkNotNullExpressionValue(starObject, "stars[x]");
        View star = (View) starObject;
        ValueAnimator scaleUpAnimator = ValueAnimator.ofFloat(1.0F, value);
        scaleUpAnimator.setInterpolator(new OvershootInterpolator());
        // Growth takes 250 ms and overshoots past the peak; the shrink back to 1.0 takes 100 ms
        // and accelerates.
        scaleUpAnimator.setDuration(250L);
        scaleUpAnimator.addUpdateListener(new AnimatorUpdateListener(star, 0));
        ValueAnimator scaleDownAnimator = ValueAnimator.ofFloat(value, 1.0F);
        scaleDownAnimator.setInterpolator(new AccelerateInterpolator());
        scaleDownAnimator.setDuration(100L);
        scaleDownAnimator.addUpdateListener(new ScaleAnimationListener(star, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        // play…before starts the shrink only after the growth has finished.
        animatorSet.play(scaleUpAnimator).before(scaleDownAnimator);
        AnimatorCallbacks listener = new AnimatorCallbacks(null, null, null, null, 15);
        listener.startCallback = new ActivityResultCallback(star, 5);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

}
