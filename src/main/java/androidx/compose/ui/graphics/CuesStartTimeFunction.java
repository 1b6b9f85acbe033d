package androidx.compose.ui.graphics;

import androidx.media3.common.C;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;

import java.util.List;

public final class CuesStartTimeFunction implements Function {
    public static final CuesStartTimeFunction INSTANCE = new CuesStartTimeFunction();

    /**
     * An empty list hashes to 1, so seed 2 and multiplier 3 give 9; overflow wraps.
     */
    public static int a(List list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    @Override
    public Object apply(Object input) {
        // Sort key of CuesWithTimingSubtitle: the start time, with an unset start read as 0.
        long startTimeUs = ((CuesWithTiming) input).startTimeUs;
        return startTimeUs == C.TIME_UNSET ? 0L : startTimeUs;
    }
}
