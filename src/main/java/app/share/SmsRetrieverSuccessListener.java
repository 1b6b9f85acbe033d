/*
 * Shared success handler for the SMS retriever start task that ignores the result and only writes
 * a debug log entry.
 */
package app.share;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SmsRetrieverSuccessListener implements OnSuccessListener {
    public static final SmsRetrieverSuccessListener INSTANCE = new SmsRetrieverSuccessListener();

    @Override
    public final void onSuccess(Object result) {
        Log.d("startSMSRetrieverClient", "SMS retriever success");
    }
}
