/*
 * Holds text document keyframes and builds a Lottie TextKeyframeAnimation over the stored list.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

public class TextKeyframes extends BaseKeyframes {
    public TextKeyframes(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation((List) this.keyframes);
    }
}
