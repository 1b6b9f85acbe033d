package app.share;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rh.m_2;

/**
 * Logs whether the review flow succeeded. It takes no other action.
 */
public final class RateUsCompleteListener implements OnCompleteListener {

    public static final RateUsCompleteListener INSTANCE = new RateUsCompleteListener();

    @Override
    public final void onComplete(Task it) {
        m_2.i(it, "it");
        CommonUtils.INSTANCE.logDebug("RateUs", "rateUs: " + it.isSuccessful());
    }
}
