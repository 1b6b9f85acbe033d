/*
 * Wraps gradient colour keyframes and, before any Lottie gradient animation is built, makes each
 * keyframe's start and end share one set of stop positions. The list passed in is rewritten in
 * place, so it must be mutable.
 */
package app.animation.keyframe;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

public class ShapeDataKeyframes extends BaseKeyframes {
    public ShapeDataKeyframes(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // Where start and end differ in point count, both get the sorted, de-duplicated union of their points.
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe keyframe = keyframes.get(i);
            GradientColor start = (GradientColor) keyframe.startValue;
            GradientColor end = (GradientColor) keyframe.endValue;
            // A keyframe with a null start or end, or with equal position counts, is kept as it
            // is, even if the positions themselves differ.
            if (!(start == null || end == null || start.getPositions().length == end.getPositions().length)) {
                float[] newPoints = new float[(start.getPositions().length + end.getPositions().length)];
                System.arraycopy(start.getPositions(), 0, newPoints, 0, start.getPositions().length);
                System.arraycopy(end.getPositions(), 0, newPoints, start.getPositions().length, end.getPositions().length);
                Arrays.sort(newPoints);
                // NaN equals nothing, so the first sorted value is always kept, and each later one
                // only when it differs from the one before. Example: start [0, 0.5, 1] and end [0,
                // 1] sort to [0, 0, 0.5, 1, 1] and compact to [0, 0.5, 1].
                float last = Float.NaN;
                int uniqueSize = 0;
                for (int j = 0; j < newPoints.length; j++) {
                    if (newPoints[j] != last) {
                        newPoints[uniqueSize] = newPoints[j];
                        uniqueSize++;
                        last = newPoints[j];
                    }
                }
                float[] uniquePoints = Arrays.copyOfRange(newPoints, 0, uniqueSize);
                keyframe = keyframe.copyWith(start.copyWithPositions(uniquePoints), end.copyWithPositions(uniquePoints));
            }
            keyframes.set(i, keyframe);
        }
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorKeyframeAnimation((List) this.keyframes);
    }
}
