/*
 * Holds the keyframes for an animatable property; a single value becomes a one-keyframe list, and
 * isStatic reports whether the value can never change over time.
 */
package animation;

import app.animatable.AnimatablePropertyValue;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * Base of the app's animatable values: a list of keyframes, or a single constant value.
 */
public abstract class BaseAnimatableValue<V, O> implements AnimatablePropertyValue<V, O> {

  protected final List<Keyframe<V>> keyframes;

  protected BaseAnimatableValue(V value) {
    // The one-element list is immutable, so a value built this way cannot have keyframes added
    // later.
    this(Collections.singletonList(new Keyframe<>(value)), 0);
  }

  /** The second argument is accepted as the callers pass it and not used. */
  protected BaseAnimatableValue(List<Keyframe<V>> keyframes, int unused) {
    this.keyframes = keyframes;
  }

  @Override public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    // Two keyframes count as animated even if they hold the same value; an empty list counts as
    // static.
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }
}
