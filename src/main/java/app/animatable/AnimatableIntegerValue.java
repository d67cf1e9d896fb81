/*
 * Wraps integer keyframes and turns them into an IntegerKeyframeAnimation when an animation is
 * requested.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

import java.util.List;

public class AnimatableIntegerValue extends BaseAnimatableValue {

  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    // The raw cast passes the inherited keyframes without generic type checks.
    return new IntegerKeyframeAnimation((List) keyframes);
  }
}
