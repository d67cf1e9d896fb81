/*
 * Integer keyframe animation used for opacity; all interpolation comes from Lottie's
 * IntegerKeyframeAnimation.
 */
package keyframe;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Animates an opacity (0 to 100) between integer keyframes. */
public class OpacityKeyframeAnimation extends IntegerKeyframeAnimation {

  /**
   * The keyframes list is handed to the parent as given.
   */
  public OpacityKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }
}
