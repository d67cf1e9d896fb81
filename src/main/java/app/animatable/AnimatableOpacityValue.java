/*
 * Wraps integer opacity keyframes and builds an OpacityKeyframeAnimation from them on each
 * createAnimation call.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import keyframe.OpacityKeyframeAnimation;

import java.util.List;

public class AnimatableOpacityValue extends BaseAnimatableValue {
  public AnimatableOpacityValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new OpacityKeyframeAnimation((List) keyframes);
  }
}
