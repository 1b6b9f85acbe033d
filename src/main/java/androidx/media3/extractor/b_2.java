package androidx.media3.extractor;

import com.applovin.impl.sdk.k_2;
import com.inmobi.media.c0_2;
import com.inmobi.media.j9;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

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
                // Room's AutoCloser lambda (it works on the closer's private executor and lock); Room
                // runs its own copy, and nothing in the app posts mode 0.
                break;
            case 1:
                // InLiveActivity's picture-in-picture lambda (it adds liveRemote to the call's
                // container): that screen's views and state are lost (InLiveActivity holds none of
                // them), and nothing in the app posts mode 1.
                break;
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
                // The YouTube player's NetworkObserver, on a network lost.
                NetworkObserver registry = (NetworkObserver) target;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // Every registered listener receives onNetworkUnavailable, in the registry's iteration
                // order.
                Iterator it = registry.getListeners().iterator();
                while (it.hasNext()) {
                    ((NetworkObserver.Listener) it.next()).onNetworkUnavailable();
                }
                break;
        }
    }
}
