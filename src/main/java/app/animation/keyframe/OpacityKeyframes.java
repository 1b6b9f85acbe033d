/*
 * Holds integer opacity keyframes and animates them with the plain IntegerKeyframeAnimation, the
 * same animation IntegerKeyframes builds; only the class type differs.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class OpacityKeyframes extends BaseKeyframes {
    public OpacityKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) this.keyframes);
    }
}
