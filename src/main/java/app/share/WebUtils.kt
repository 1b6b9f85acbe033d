package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.android.zero.onboard.ui.LoginActivity

object WebUtils {
    /**
     * Starts LoginActivity from context for a result on activity; the request code also travels in
     * the extras under "request_code", as the other login launches do.
     */
    fun openLoginActivity(context: Context, activity: Activity, requestCode: Int) {
        val bundle = Bundle()
        bundle.putInt("request_code", requestCode)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtras(bundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }
}
