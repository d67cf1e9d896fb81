/*
 * Wraps PointF keyframes and builds a PointKeyframeAnimation from them whenever an animation is
 * requested.
 */
package app.animatable;

import android.graphics.PointF;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.List;

public class AnimatablePointValue extends BaseAnimatableValue {

  public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // The raw cast hands the inherited keyframes over without generic type checks.
    return new PointKeyframeAnimation((List) keyframes);
  }
}
