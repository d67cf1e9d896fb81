/*
 * Content model gathering the animatable parts of a layer transform: anchor point, position,
 * scale, rotation, opacity, skew, skew angle, and start and end opacity. All fields are public,
 * final and set in one constructor. The anchor point uses the multi-role adapter. Position accepts
 * any point-valued property, including a split x and y value.
 */
package app.animatable;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.content.ContentModel;

public class TransformModel implements ContentModel {

  public final MultiTypeCallbackAdapter anchorPoint;
  public final AnimatablePropertyValue<PointF, PointF> position;
  public final AnimatableScaleValue scale;
  public final AnimatableFloatValue rotation;
  public final AnimatableOpacityValue opacity;
  public final AnimatableFloatValue skew;
  public final AnimatableFloatValue skewAngle;
  public final AnimatableFloatValue startOpacity;
  public final AnimatableFloatValue endOpacity;

  public TransformModel() {
    // The no-argument form leaves all nine parts null, so anything reading these fields must
    // handle null.
    this(null, null, null, null, null, null, null, null, null);
  }

  public TransformModel(MultiTypeCallbackAdapter anchorPoint, AnimatablePropertyValue<PointF, PointF> position,
      AnimatableScaleValue scale, AnimatableFloatValue rotation, AnimatableOpacityValue opacity,
      AnimatableFloatValue skew, AnimatableFloatValue skewAngle, AnimatableFloatValue startOpacity,
      AnimatableFloatValue endOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }


  @Override public Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
    return null;
  }
}
