/*
 * Watches the telephony call state on behalf of a VerificationRequest. When a call rings, the
 * incoming number is handed to the request; when no number is given, the request fails with code
 * 4.
 */
package app.phone;

import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.truecaller.android.sdk.TrueException;

import verification.VerificationRequest;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CallStateListener extends PhoneStateListener {

    @NonNull
    public final VerificationRequest verifier;

    public CallStateListener(@NonNull VerificationRequest requestor) {
        this.verifier = requestor;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Only the ringing state is acted on; idle and off-hook changes stop after the superclass
        // call.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            VerificationRequest verifier = this.verifier;
            // Null and empty numbers both take the failure branch. A non-empty number is stored on
            // verifier first, and then handleCallerNumber(false) runs.
            if (phoneNumber != null && phoneNumber.length() != 0) {
                verifier.callerNumber = phoneNumber;
                verifier.handleCallerNumber(false);
            } else {
                // No caller number available: cancel the pending callback and fail the request.
                Handler handler = verifier.handler;
                if (handler != null) {
                    handler.removeCallbacks(verifier.pendingRunnable);
                    verifier.handler = null;
                }
                verifier.callback.onRequestFailure(4, new TrueException(4, "Required permissions missing"));
            }
        }
    }
}
