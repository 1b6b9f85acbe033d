package androidx.compose.material.ripple;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

import com.applovin.exoplayer2.ui.d_2;
import com.applovin.impl.og_2;
import com.applovin.impl.w4_2;
import com.applovin.impl.zp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.d6_2;
import com.inmobi.media.hd_2;
import com.inmobi.media.oe_2;
import com.inmobi.media.v1_2;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import app.share.ViewUtils;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import gesture.PollItemActions;
import gesture.AnalyticsManager;
import app.gesture.Defaults;
import gesture.EventBuilder;
import gesture.EventLogger;
import gesture.ExecutorHolder;
import gesture.LogoutHelper;
import gesture.FacebookShareAction;
import gesture.SessionConfig;
import app.gesture.BitmapHolder;
import gesture.BitmapEncoder;

import kotlin.jvm.internal.Intrinsics;

import app.feed.actions.CommentWidgetView;

import activity.ActivityHolder;

/**
 * Runs one of several tasks chosen by b; each case casts c to its own type, so a mismatched pair
 * fails with ClassCastException only when run.
 */
public final class a_2 implements Runnable {
    public final int b;
    public final Object c;

    /**
     * Nothing checks here that target matches type; a wrong pairing shows up only when run is
     * called.
     */
    public a_2(Object target, int type) {
        this.b = type;
        this.c = target;
    }

    // Runs the task selected by b on the object held in c.
    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                RippleHostView.a((RippleHostView) this.c);
                return;
            case 1:
                DefaultTimeBar.b((DefaultTimeBar) this.c);
                return;
            case 2:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.c);
                return;
            case 3:
                DelayMetCommandHandler.b((DelayMetCommandHandler) this.c);
                return;
            case 4:
                // Gives the widget a background with 60 passed as the top radius and 0 as the
                // bottom radius; the trailing 224 is passed on unchanged.
                ViewGroup view = (CommentWidgetView) this.c;
                int stabilityFlag = CommentWidgetView.$stable;
                Intrinsics.checkNotNullParameter(view, "this$0");
                int radiusTop = ViewUtils.pxToDp(60.0F);
                int radiusBottom = ViewUtils.pxToDp(0.0F);
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                view.setBackground(ViewUtils.createGradientDrawable(com.android.zero.R.color.reaction_bg, radiusTop, radiusBottom, 0, context, null, null, null));
                return;
            case 5:
                ((d_2) this.c).a();
                return;
            case 6:
                og_2.s((og_2) this.c);
                return;
            case 7:
                com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.c);
                return;
            case 8:
                w4_2.j((w4_2) this.c);
                return;
            case 9:
                zp.h((zp.b_2) this.c);
                return;
            case 10:
                FirebaseMessaging.e((FirebaseMessaging) this.c);
                return;
            case 11:
                d6_2.b((d6_2) this.c);
                return;
            case 12:
                hd_2.a((HashMap) this.c);
                return;
            case 13:
                oe_2.a((oe_2) this.c);
                return;
            case 14:
                v1_2.a((v1_2) this.c);
                return;
            case 15:
                CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) this.c);
                return;
            case 16:
                LoadModuleDecoratorTimeout.a((LoadOperationState) this.c);
                return;
            // Every type outside 0 to 16 ends up here, negative values included.
            default:
                // Encodes the held screen bitmap and reports failures as events.
                BitmapHolder holder = (BitmapHolder) this.c;
                ExecutorService executor = ExecutorHolder.executor;
                // With no handler instance nothing is encoded, and the holder is not removed from
                // pending.
                if (PollItemActions.getInstance() != null) {
                    BitmapEncoder encoder = PollItemActions.encoder;
                    Objects.requireNonNull(Defaults.instance);
                    int index = holder.index;
                    // When this flag is off, the bitmap is dropped without any event and the
                    // holder stays in pending.
                    if (FacebookShareAction.enabled) {
                        try {
                            Bitmap bitmap = holder.bitmap;
                            if (bitmap != null) {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    // If encode throws IOException, the factor update below is
                                    // skipped, but pending cleanup still runs.
                                    encoder.encode(index, bitmap);
                                    SessionConfig config = AnalyticsManager.getInstance().getSessionConfig();
                                    // Only a zero or negative factor is replaced, so a factor that
                                    // is already set is kept.
                                    if (config.factor <= 0.0F) {
                                        config.factor = ActivityHolder.factorOf(LogoutHelper.state);
                                    }
                                } catch (IOException e) {
                                    Objects.requireNonNull(Defaults.forTag("br"));
                                    EventBuilder event = new EventBuilder();
                                    event.setSite("EncodeVideo::doEncode()");
                                    event.addParam("reason", e.getMessage());
                                    event.send(2);
                                }
                            }
                            // This also runs after a null bitmap or a caught IOException, so those
                            // holders still leave pending.
                            AbstractCollection pending = PollItemActions.pending;
                            if (pending != null) {
                                pending.remove(holder);
                            }
                            // The instance is fetched again here; if it is null, that is logged
                            // instead of thrown.
                            PollItemActions handler = PollItemActions.getInstance();
                            if (handler != null) {
                                handler.finishEncoding(encoder);
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                String eventName = "[ #event# ]".replace("#event#", "Exception");
                                map.put("site_of_error", "EncodeVideo::processScreenBitmap()");
                                map.put("reason", "ScreenVideoHandler is null, cannot finish encoding.");
                                EventLogger.log(eventName, map);
                            }
                        } catch (Exception e) {
                            Objects.requireNonNull(Defaults.forTag("br"));
                            EventBuilder event = new EventBuilder();
                            event.setSite("EncodeVideo::processScreenBitmap()");
                            event.addParam("reason", e.getMessage());
                            event.send(2);
                        }
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    String eventName = "[ #event# ]".replace("#event#", "Exception");
                    map.put("site_of_error", "JCodeArray::processImages()");
                    map.put("reason", "ScreenVideoHandler is null, cannot process bitmap");
                    EventLogger.log(eventName, map);
                }
                return;
        }
    }
}
