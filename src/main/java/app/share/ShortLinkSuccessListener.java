package app.share;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import qh.l_2;

import rh.m_2;

public final class ShortLinkSuccessListener implements OnSuccessListener {
    public final l_2 $onResponse;

    public ShortLinkSuccessListener(l_2 function1) {
        this.$onResponse = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        l_2 $onResponse = this.$onResponse;
        // The result must be a ShortDynamicLink.
        ShortDynamicLink shortLink = (ShortDynamicLink) obj;
        m_2.i($onResponse, "$onResponse");
        // String.valueOf turns a null short link into the text "null" rather than throwing.
        $onResponse.invoke(String.valueOf(shortLink.getShortLink()));
    }
}
