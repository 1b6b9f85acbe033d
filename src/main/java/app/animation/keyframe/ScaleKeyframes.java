/*
 * Holds two-axis scale keyframes and builds a Lottie ScaleKeyframeAnimation over the stored list,
 * each keyframe carrying an x and a y scale.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

public class ScaleKeyframes extends BaseKeyframes {
    public ScaleKeyframes(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation((List) this.keyframes);
    }
}
