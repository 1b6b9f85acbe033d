package app.animation.keyframe;

import java.util.List;

import data.ColorValue;
import keyframe.BaseKeyframeAnimation;
import keyframe.ColorKeyframeAnimation;
import value.Keyframe;

/**
 * Color keyframes; each call builds a new animation over the same shared keyframe list.
 */
public class ColorKeyframes extends BaseKeyframes {
    public ColorKeyframes(List<Keyframe<ColorValue>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new ColorKeyframeAnimation((List) this.keyframes);
    }
}
