package app.animation.keyframe;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.ScaleKeyframeAnimation;
import value.Keyframe;
import value.ScaleXY;

/**
 * Scale keyframes; each call builds a new animation over the same shared keyframe list.
 */
public class ScaleKeyframes extends BaseKeyframes {
    public ScaleKeyframes(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation((List) this.keyframes);
    }
}
