/*
 * Wraps ScaleXY keyframes, one x and y scale pair per keyframe, and builds a
 * ScaleKeyframeAnimation from them.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

public class AnimatableScaleValue extends BaseAnimatableValue {

  public AnimatableScaleValue(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
    // A new animation is created per call over the shared keyframe list.
    return new ScaleKeyframeAnimation((List) keyframes);
  }
}
