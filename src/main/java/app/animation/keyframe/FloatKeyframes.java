/*
 * Holds float keyframes and builds a Lottie FloatKeyframeAnimation over the same list the base
 * class reports and tests for being static.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class FloatKeyframes extends BaseKeyframes {
    public FloatKeyframes(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) this.keyframes);
    }
}
