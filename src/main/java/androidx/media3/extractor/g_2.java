package androidx.media3.extractor;

import com.inmobi.media.g6_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

/**
 * Carries three arguments and dispatches on b to one of four calls. Each mode casts the arguments
 * to its own types.
 */
public final class g_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object f;

    public g_2(Object first, Object second, Object third, int mode) {
        this.b = mode;
        this.c = first;
        this.d = second;
        this.f = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.b;
        Object first = this.c;
        Object second = this.d;
        Object third = this.f;
        switch (i) {
            case 0:
                // Room's QueryInterceptorDatabase query lambda (another than f_2's mode 0; it reports
                // to the private query callback); Room runs its own copy, and nothing in the app
                // posts mode 0.
                break;
            case 1:
                g6_2.e((g6_2) first, (String) second, (String) third);
                break;
            case 2:
                LoadOperationState.b((LoadOperationState) first, (UnityAds.UnityAdsLoadError) second, (String) third);
                break;
            default:
                // Every mode from 3 upward lands here: WebRTC's EglRenderer init lambda (it sets the
                // renderer's private EGL state from an EglBase.Context and an int[]); WebRTC runs
                // its own copy, and nothing in the app posts these modes.
                break;
        }
    }
}
