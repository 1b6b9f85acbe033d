package app.animation.keyframe;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.OpacityKeyframeAnimation;
import value.Keyframe;

/**
 * Opacity keyframes held as integers; each call builds a new animation over the shared list.
 */
public class OpacityKeyframes extends BaseKeyframes {
    public OpacityKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new OpacityKeyframeAnimation((List) this.keyframes);
    }
}
