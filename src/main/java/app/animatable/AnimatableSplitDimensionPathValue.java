/*
 * Combines two independent float animatables, one for x and one for y, into a single point value.
 * The animation is built by creating both sub-animations and joining them, and the pair counts as
 * static only when both halves are.
 */
package app.animatable;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatablePropertyValue<PointF, PointF> {
  public final AnimatableFloatValue xAnimatable;
  public final AnimatableFloatValue yAnimatable;

  public AnimatableSplitDimensionPathValue(AnimatableFloatValue xAnimatable, AnimatableFloatValue yAnimatable) {
    this.xAnimatable = xAnimatable;
    this.yAnimatable = yAnimatable;
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    // No combined keyframe list exists because x and y keep their own keyframes, so callers must
    // use createAnimation or the two fields instead.
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    // Example: a static x paired with an animated y gives false.
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
