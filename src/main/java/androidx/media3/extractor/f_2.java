package androidx.media3.extractor;

import androidx.browser.customtabs.CustomTabsSession;

import com.applovin.impl.b5_2;
import com.inmobi.media.pd_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

/**
 * Carries three arguments and dispatches on b. Mode 0 was Room's QueryInterceptorDatabase query
 * lambda, mode 1 goes to b5_2.a, and any other value to pd_2.b.
 */
public final class f_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object f;

    public f_2(Object first, Object second, Object third, int mode) {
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
                // Room's QueryInterceptorDatabase query lambda (it reports to the private query
                // callback); Room runs its own copy, and nothing in the app posts mode 0.
                break;
            case 1:
                b5_2.a((b5_2) first, (com.applovin.impl.sdk.ad.b_2) second, (CustomTabsSession) third);
                break;
            default:
                // Every mode other than 0 and 1 lands here. Its arguments must therefore be an
                // InMobiUnifiedIdInterface, a JSONObject and an Error, or the casts throw.
                pd_2.b((InMobiUnifiedIdInterface) first, (JSONObject) second, (Error) third);
                break;
        }
    }
}
