package app.animatable;

import animation.BaseAnimatableValue;

import frame.Keyframe;

import keyframe.BaseKeyframeAnimation;
import keyframe.TextKeyframeAnimation;

import textmodel.TextDocument;

import java.util.List;

/**
 * Keyframe-backed text property. Each createAnimation call returns a new TextKeyframeAnimation.
 */
public class AnimatableTextValue extends BaseAnimatableValue {
  public AnimatableTextValue(List<Keyframe<TextDocument>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation createAnimation() {
    return new TextKeyframeAnimation((List) keyframes);
  }
}
