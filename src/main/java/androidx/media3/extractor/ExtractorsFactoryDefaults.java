package androidx.media3.extractor;

import android.content.Context;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.room.MultiInstanceInvalidationClient;

import com.android.zero.short_page.ShortPageFragment;
import com.applovin.impl.l5_2;
import com.applovin.impl.n9_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.xq;
import com.applovin.impl.zp;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g6_2;
import com.inmobi.media.kd_2;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;

import java.util.Map;
import java.util.Objects;

import app.gesture.Defaults;
import app.gesture.ScreenRecordingSink;
import kotlin.jvm.internal.Intrinsics;
import app.feed.ScrollRetryRunnable;

/**
 * Static helpers shared by the extractor factories in this package and its subpackages; an
 * instance carries two arguments and dispatches on b to one of twelve calls. Each mode casts c and
 * d to its own types, so the pair must match the mode or run throws ClassCastException.
 */
public final class ExtractorsFactoryDefaults implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public ExtractorsFactoryDefaults(Object first, Object second, int mode) {
        this.b = mode;
        this.c = first;
        this.d = second;
    }

    static {
        // Forces initialization of ExtractorsFactory.
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] emptyExtractors() {
        // Returns a new zero-length array on every call.
        return new Extractor[0];
    }

    /**
     * The uri and map are ignored.
     */
    public static Extractor[] createExtractors(ExtractorsFactory _this, Uri uri, Map map) {
        return _this.createExtractors();
    }

    /**
     * Returns the receiver; the argument is dropped.
     */
    public static ExtractorsFactory setSubtitleParserFactory(ExtractorsFactory _this, SubtitleParser.Factory factory) {
        return _this;
    }

    @Deprecated
    public static ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(ExtractorsFactory _this, boolean z) {
        return _this;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.b;
        Object first = this.c;
        Object second = this.d;
        switch (i) {
            case 0:
                // Room's multi-instance invalidation callback: the other instance's changed tables are
                // reported to this client's tracker.
                ((MultiInstanceInvalidationClient) first).getInvalidationTracker().notifyObserversByTableNames((String[]) second);
                break;
            case 1:
                // WorkManager's ConstraintTrackingWorker lambda (it sets the worker's private future);
                // WorkManager runs its own copy, and nothing in the app posts mode 1.
                break;
            case 2:
                ShortPageFragment shortPageFragment = (ShortPageFragment) first;
                ScrollRetryRunnable scrollRetryRunnable = (ScrollRetryRunnable) second;
                Intrinsics.checkNotNullParameter(shortPageFragment, "this$0");
                Intrinsics.checkNotNullParameter(scrollRetryRunnable, "this$1");
                // The retry is posted to the RecyclerView's message queue, so it runs on a later
                // UI-thread pass instead of inside this run.
                shortPageFragment.getBinding().feedList.getRecyclerView().post(scrollRetryRunnable);
                break;
            case 3:
                n9_2.a((n9_2) first, (String) second);
                break;
            case 4:
                ImageViewUtils.setAndDownscaleBitmap((ImageView) first, (Uri) second);
                break;
            case 5:
                xq.a_2.e((xq.a_2) first, (l5_2) second);
                break;
            case 6:
                zp.g((Context) first, (String) second);
                break;
            case 7:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) first, (AdMetaInfo) second);
                break;
            case 8:
                g6_2.b((g6_2) first, (String) second);
                break;
            case 9:
                // Mode 9 is the only mode that passes the second argument without a cast.
                kd_2.a((kd_2) first, second);
                break;
            case 10:
                BiddingBaseManager.c((BiddingBaseManager) first, (BiddingSignals) second);
                break;
            default:
                ScreenRecordingSink screenRecordingSink = (ScreenRecordingSink) first;
                Context context = (Context) second;
                Intrinsics.checkNotNullParameter(screenRecordingSink, "this$0");
                // Exceptions from building the detectors are caught. The catch still throws
                // NullPointerException if Defaults.tag("TimelineHandler") returns null. The
                // gesture detector field is assigned before setOnDoubleTapListener, so it keeps
                // the new detector even if that call throws.
                try {
                    (screenRecordingSink.gestureDetector = new GestureDetector(context, screenRecordingSink.gestureListener)).setOnDoubleTapListener(screenRecordingSink.gestureListener);
                    // A null context leaves scaleGestureDetector null rather than constructing
                    // one.
                    screenRecordingSink.scaleGestureDetector = context != null ? new ScaleGestureDetector(context, screenRecordingSink.gestureListener) : null;
                } catch (Exception e) {
                    Objects.requireNonNull(Defaults.tag("TimelineHandler"));
                }
                break;
        }
    }
}
