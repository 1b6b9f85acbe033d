/*
 * Point-valued animatable that picks either a plain point animation or a path animation, depending
 * on its keyframes.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class KeyframeSetWrapper implements AnimatableValue {
    public final Object keyframes;

    public KeyframeSetWrapper() {
        // The default is one fixed-value keyframe at the origin, so isStatic reports true.
        this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0f, 0f)));
    }

    public KeyframeSetWrapper(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        // Only the first keyframe decides: a static one gives PointKeyframeAnimation, otherwise
        // PathKeyframeAnimation. An empty list throws here.
        if (((Keyframe) ((List) this.keyframes).get(0)).isStatic()) {
            return new PointKeyframeAnimation((List) this.keyframes);
        }
        return new PathKeyframeAnimation((List) this.keyframes);
    }

    @Override
    public List getKeyframes() {
        return (List) this.keyframes;
    }

    @Override
    public boolean isStatic() {
        // Unlike BaseKeyframes, an empty list reports false here.
        return ((List) this.keyframes).size() == 1 && ((Keyframe) ((List) this.keyframes).get(0)).isStatic();
    }
}
