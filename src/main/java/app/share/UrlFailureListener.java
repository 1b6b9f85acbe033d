package app.share;

import com.google.android.gms.tasks.OnFailureListener;

import qh.l_2;

import rh.m_2;

/**
 * Failure fallback. The callback still gets $finalUrl, so callers receive a URL either way. The
 * exception itself is not passed on.
 */
public final class UrlFailureListener implements OnFailureListener {
    public final l_2 $onResponse;
    public final String $finalUrl;

    public UrlFailureListener(l_2 function1, String str) {
        this.$onResponse = function1;
        this.$finalUrl = str;
    }

    @Override
    public final void onFailure(Exception it) {
        l_2 $onResponse = this.$onResponse;
        String $finalUrl = this.$finalUrl;
        m_2.i($onResponse, "$onResponse");
        m_2.i($finalUrl, "$finalUrl");
        m_2.i(it, "it");
        $onResponse.invoke($finalUrl);
    }
}
