/*
 * Holds shape keyframes and converts them into a ShapeKeyframeAnimation whose animated output is
 * an Android Path, not ShapeData.
 */
package app.animatable;

import android.graphics.Path;

import animation.BaseAnimatableValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class AnimatablePathValue extends BaseAnimatableValue {

  public AnimatablePathValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes, 1);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    // Input type ShapeData and output type Path differ, so the animation performs the
    // shape-to-path conversion.
    return new ShapeKeyframeAnimation((List) keyframes);
  }
}
