/*
 * Groups the optional animatable values of a transform: anchor point, position, scale, rotation,
 * opacity, start and end opacity, skew and skew angle. Any field may be null, and the no-argument
 * constructor leaves every one null. As a ContentModel it yields no Content; its use lies in the
 * fields.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

public class TransformKeyframes implements ContentModel {
    @Nullable
    public final FloatKeyframes endOpacity;
    @Nullable
    public final KeyframeSetWrapper anchorPoint;
    /**
     * Typed as the interface, so it can hold either a single point animatable or a per-axis split
     * one.
     */
    @Nullable
    public final AnimatableValue<PointF, PointF> position;
    @Nullable
    public final ScaleKeyframes scale;
    @Nullable
    public final FloatKeyframes rotation;
    @Nullable
    public final FloatKeyframes skew;
    @Nullable
    public final FloatKeyframes skewAngle;
    @Nullable
    public final FloatKeyframes startOpacity;
    @Nullable
    public final OpacityKeyframes opacity;

    public TransformKeyframes() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional and several share the type FloatKeyframes. Opacity comes fifth,
     * then start and end opacity, skew and skew angle, an order unlike the field declarations.
     */
    public TransformKeyframes(@Nullable KeyframeSetWrapper anchorPoint, @Nullable AnimatableValue<PointF, PointF> position, @Nullable ScaleKeyframes scale, @Nullable FloatKeyframes rotation, @Nullable OpacityKeyframes opacity, @Nullable FloatKeyframes startOpacity, @Nullable FloatKeyframes endOpacity, @Nullable FloatKeyframes skew, @Nullable FloatKeyframes skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    @Override
    @Nullable
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
