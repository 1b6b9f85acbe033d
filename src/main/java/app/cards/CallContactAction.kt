/*
 * Function object that opens the dialer with the card user's number filled in, only when that user
 * allows contact. ACTION_DIAL shows the number without placing a call, and any exception from
 * starting the activity is reported rather than thrown.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.helpers.reportException
import com.android.zero.common.views.VisitingCardView

class CallContactAction(
    private val card: VisitingCardView, private val context: Context
) : () -> Unit {
    override fun invoke() {
        with(card) {
            if (user.allowContact) {
                try {
                    val callIntent =
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.fromParts("tel", user.phoneNumber, null)
                        )
                    context.startActivity(callIntent)
                } catch (e: Exception) {
                    e.reportException()
                }
            }
        }
    }
}
