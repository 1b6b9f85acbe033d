package app.animation.keyframe;

import java.util.Arrays;
import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.ShapeDataKeyframeAnimation;
import model.ShapeData;
import value.Keyframe;

/**
 * Shape keyframes whose start and end shapes are given matching point sets before any animation is
 * built.
 */
public class ShapeDataKeyframes extends BaseKeyframes {
    public ShapeDataKeyframes(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
        // Where start and end differ in point count, both get the sorted, de-duplicated union of their points.
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe keyframe = keyframes.get(i);
            ShapeData start = (ShapeData) keyframe.startValue;
            ShapeData end = (ShapeData) keyframe.endValue;
            // A null end or equal point counts leave the keyframe unchanged. For example, points
            // [0, 0.5, 1] and [0, 1] both become [0, 0.5, 1].
            if (!(start == null || end == null || start.points.length == end.points.length)) {
                float[] newPoints = new float[(start.points.length + end.points.length)];
                System.arraycopy(start.points, 0, newPoints, 0, start.points.length);
                System.arraycopy(end.points, 0, newPoints, start.points.length, end.points.length);
                Arrays.sort(newPoints);
                // NaN equals nothing, so the first point is always kept and NaN points are never
                // merged.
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
                keyframe = new Keyframe(start.withPoints(uniquePoints), end.withPoints(uniquePoints));
            }
            // Writes back into the list the base class holds, so the caller's list must be
            // mutable.
            keyframes.set(i, keyframe);
        }
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
        return new ShapeDataKeyframeAnimation((List) this.keyframes);
    }
}
