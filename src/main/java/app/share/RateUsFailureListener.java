package app.share;

import com.google.android.gms.tasks.OnFailureListener;

import rh.m_2;

/**
 * Logs the review flow's failure message. Nothing else is done.
 */
public final class RateUsFailureListener implements OnFailureListener {

    public static final RateUsFailureListener INSTANCE = new RateUsFailureListener();

    @Override
    public final void onFailure(Exception it) {
        m_2.i(it, "it");
        CommonUtils.INSTANCE.logDebug("RateUs", "rateUs: " + it.getLocalizedMessage());
    }
}
