/*
 * Holds float keyframes, or a single 0f value from the no-argument constructor, and turns them
 * into a FloatKeyframeAnimation on request.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

public class AnimatableFloatValue extends BaseAnimatableValue {

  public AnimatableFloatValue() {
    super(0f);
  }

  public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    // The raw List cast hands the inherited keyframes to the Float animation without generic type
    // checks.
    return new FloatKeyframeAnimation((List) keyframes);
  }
}
