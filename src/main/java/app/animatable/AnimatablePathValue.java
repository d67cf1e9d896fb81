package app.animatable;

import android.graphics.Path;

import animation.BaseAnimatableValue;

import frame.Keyframe;

import keyframe.BaseKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;

import shapemodel.ShapeData;

import java.util.List;

/**
 * Keyframes hold ShapeData, but the animation produces an android Path.
 */
public class AnimatablePathValue extends BaseAnimatableValue {

  public AnimatablePathValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new ShapeKeyframeAnimation((List) keyframes);
  }
}
