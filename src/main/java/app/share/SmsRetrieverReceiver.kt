package app.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/** Implementation of a BroadcastReceiver designed to pick up the SMS Verification Code. */
class SmsRetrieverReceiver : BroadcastReceiver() {
    /**
     * Set by the owner. While it is null, both codes and timeouts are dropped.
     */
    var listener: SmsCodeListener? = null

    /**
     * Handles the SMS Retriever broadcast.
     *
     * @param context The application's context.
     * @param intent  The broadcast intent being received.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        // Other actions are ignored. Missing extras or status end handling without notifying
        // anyone.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras ?: return
            val status: Status? = extras[SmsRetriever.EXTRA_STATUS] as Status?
            if (status == null) {
                return
            }
            // Status codes other than SUCCESS and TIMEOUT reach no listener.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message: String? = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                    if (message != null) {
                        val code = findVerificationCode(message)
                        // code is null when the message has no run of four digits.
                        listener?.onCodeReceived(code)
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Retrieval timed out
                    listener?.onTimeout()
                }
            }
        }
    }

    /**
     * Extracts verification code from an SMS body.
     *
     * @param smsBody The SMS message's body.
     * @return returns the first 4 digit code found, or null if there is none.
     */
    private fun findVerificationCode(smsBody: String?): String? {
        // Takes the first four digits in a row, even inside a longer number, so "123456" yields
        // "1234".
        val p = Pattern.compile("(\\d{4})")
        val m = p.matcher(smsBody)
        return if (m.find()) m.group(0) else null
    }

    interface SmsCodeListener { // Receives the verification code or the timeout
        fun onCodeReceived(code: String?)
        fun onTimeout()
    }
}
