package app.animation.keyframe;

import java.util.List;

import keyframe.TextKeyframeAnimation;
import model.TextDocument;
import value.Keyframe;

/**
 * Text keyframes; each call builds a new animation over the shared keyframe list.
 */
public class TextKeyframes extends BaseKeyframes {
    public TextKeyframes(List<Keyframe<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation((List) this.keyframes);
    }
}
