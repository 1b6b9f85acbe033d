/*
 * Shared cancel handler for the SMS retriever task that only writes a debug log entry, whose text
 * calls the cancellation a failure.
 */
package app.share;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

public final class SmsRetrieverCanceledListener implements OnCanceledListener {
    public static final SmsRetrieverCanceledListener INSTANCE = new SmsRetrieverCanceledListener();

    @Override
    public final void onCanceled() {
        Log.d("startSMSRetrieverClient", "SMS retriever failed");
    }
}
