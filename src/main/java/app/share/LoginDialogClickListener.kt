/*
 * Confirm listener for a bottom sheet. A positive click starts LoginActivity for a result with
 * request code 10001, set both as an extra and as the result code, while a negative click does
 * nothing.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import app.cards.GenericBottomSheet
import com.android.zero.onboard.ui.LoginActivity

class LoginDialogClickListener(
    private val context: Context,
    private val activity: BaseActivity
) : GenericBottomSheet.ConfirmListener {

    override fun oPositiveClick() {
        val bundle = Bundle().apply {
            putInt("request_code", 10001)
        }
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtras(bundle)
        ActivityCompat.startActivityForResult(activity, intent, 10001, null)
    }

    override fun oNegativeClick() {
        // intentionally empty
    }
}
