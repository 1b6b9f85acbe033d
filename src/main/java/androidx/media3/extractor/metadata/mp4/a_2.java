/*
 * Orders elements in a way chosen by mode: c (mode 0) uses
 * SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR, while d and any other mode use
 * gk_2.b_2.b.
 */
package androidx.media3.extractor.metadata.mp4;

import com.applovin.impl.gk_2;

import java.util.Comparator;

/**
 * A {@link Comparator} whose ordering depends on the mode.
 */
public final class a_2 implements Comparator {

  public static final a_2 c = new a_2(0);
  public static final a_2 d = new a_2(1);

  public final int b;

  public a_2(int mode) {
    this.b = mode;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    switch (b) {
      case 0:
        // Both elements must be of the mode's type, or the cast throws ClassCastException.
        return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare((SlowMotionData.Segment) o1, (SlowMotionData.Segment) o2);
      default:
        return gk_2.b_2.b((gk_2.b_2) o1, (gk_2.b_2) o2);
    }
  }
}
