/*
 * Immutable bundle of four transform animatables (anchor point, position, scale and rotation), set
 * once in the constructor and read through public final fields.
 */
package app.animatable;

public class AnimatableTransformValues {

  public final AnimatableIntegerValue anchorPoint;
  public final AnimatableIntegerValue position;
  public final AnimatableFloatValue scale;
  public final AnimatableFloatValue rotation;

  public AnimatableTransformValues(AnimatableIntegerValue anchorPoint, AnimatableIntegerValue position,
      AnimatableFloatValue scale, AnimatableFloatValue rotation) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
  }
}
