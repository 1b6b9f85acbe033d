package androidx.media3.extractor;

import android.widget.FrameLayout;

import com.android.zero.live.inlive.presentation.InLiveActivity;
import com.applovin.impl.sdk.k_2;
import com.inmobi.media.c0_2;
import com.inmobi.media.j9;

import java.util.Iterator;

import ac.CallbackDispatcher;
import ac.CallbackRegistry;
import qh.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ActivityInLiveBinding;

/**
 * Runs one deferred action on c, chosen by b. Modes 0–4 are explicit and any other value runs the
 * callback dispatch. c must have the type its mode casts to, or run throws ClassCastException.
 */
public final class b_2 implements Runnable {
    public final int b;
    public final Object c;

    public b_2(Object target, int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.b;
        Object target = this.c;
        switch (i) {
            case 0:
                AutoCloser.b((AutoCloser) target);
                break;
            case 1:
                InLiveActivity inLiveActivity = (InLiveActivity) target;
                int defaultIndex = InLiveActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(inLiveActivity, "this$0");
                FrameLayout frameLayout = inLiveActivity.liveRemote;
                if (frameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveRemote");
                    throw null;
                }
                // The pip layout params are applied before the view is added, so it enters the
                // container already at that size.
                frameLayout.setLayoutParams(inLiveActivity.pipParams);
                ActivityInLiveBinding activityInLiveBinding = inLiveActivity.binding;
                if (activityInLiveBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout container = activityInLiveBinding.liveContainer;
                FrameLayout remoteView = inLiveActivity.liveRemote;
                // This path adds liveRemote without checking its parent. It must therefore not
                // already be attached, because Android's addView throws IllegalStateException for
                // a child that has a parent.
                if (remoteView != null) {
                    container.addView(remoteView);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("liveRemote");
                    throw null;
                }
            case 2:
                k_2.j((k_2) target);
                break;
            case 3:
                c0_2.a((Function0) target);
                break;
            case 4:
                j9.a((j9) target);
                break;
            default:
                CallbackRegistry registry = (CallbackRegistry) target;
                int dispatchMode = CallbackDispatcher.DISPATCH_MODE;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // Every registered callback receives onSecondaryEvent, in the registry's iteration
                // order.
                Iterator it = registry.callbacks.iterator();
                while (it.hasNext()) {
                    ((CallbackRegistry.Callback) it.next()).onSecondaryEvent();
                }
                break;
        }
    }
}
