/*
 * Contract for a keyframed value that reports its keyframes and whether it is static, and builds
 * an animation from K to A.
 */
package app.animatable;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatablePropertyValue<K, A> {

  BaseKeyframeAnimation<K, A> createAnimation();

  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
