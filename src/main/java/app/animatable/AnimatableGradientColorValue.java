/*
 * Wraps gradient-color keyframes and builds a GradientColorKeyframeAnimation from them when an
 * animation is requested.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class AnimatableGradientColorValue extends BaseAnimatableValue {

  public AnimatableGradientColorValue(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    // Each call builds a new animation over the same keyframes, so separate callers do not share
    // animation state.
    return new GradientColorKeyframeAnimation((List) keyframes);
  }
}
