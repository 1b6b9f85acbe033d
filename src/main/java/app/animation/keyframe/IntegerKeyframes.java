/*
 * Holds integer keyframes and builds a Lottie IntegerKeyframeAnimation over the stored list;
 * OpacityKeyframes builds the same animation type from the same kind of list.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class IntegerKeyframes extends BaseKeyframes {
    public IntegerKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) this.keyframes);
    }
}
