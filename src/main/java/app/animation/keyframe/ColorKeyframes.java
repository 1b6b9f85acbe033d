/*
 * Holds integer colour keyframes and builds a Lottie ColorKeyframeAnimation over the same stored
 * list, so static checks and the animation see identical keyframes.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class ColorKeyframes extends BaseKeyframes {
    public ColorKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new ColorKeyframeAnimation((List) this.keyframes);
    }
}
