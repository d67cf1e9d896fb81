/*
 * Wraps DocumentData keyframes for text and builds a TextKeyframeAnimation from them on request.
 */
package app.animatable;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class AnimatableTextValue extends BaseAnimatableValue {
  public AnimatableTextValue(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes, 1);
  }

  /**
   * The raw return type lets the text animation be returned without stating its value types.
   */
  @Override public BaseKeyframeAnimation createAnimation() {
    return new TextKeyframeAnimation((List) keyframes);
  }
}
