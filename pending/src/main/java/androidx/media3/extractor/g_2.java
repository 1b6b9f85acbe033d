package androidx.media3.extractor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.inmobi.media.g6_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;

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
                // This calls QueryInterceptorDatabase.C, not the .a used by f_2 mode 0 with the
                // same argument types. The two runnables are not interchangeable.
                QueryInterceptorDatabase.C((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                break;
            case 1:
                g6_2.e((g6_2) first, (String) second, (String) third);
                break;
            case 2:
                LoadOperationState.b((LoadOperationState) first, (UnityAds.UnityAdsLoadError) second, (String) third);
                break;
            default:
                // Every mode from 3 upward lands here. Its arguments must be an EglRenderer, an
                // EglBase.Context and an int[].
                EglRenderer.f((EglRenderer) first, (EglBase.Context) second, (int[]) third);
                break;
        }
    }
}
