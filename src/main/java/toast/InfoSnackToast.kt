package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.android.zero.common.ApplicationContext

/** A short informational toast from anywhere, including background threads (it is posted to the main thread). */
object InfoSnackToast {

    fun show(@StringRes messageRes: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ApplicationContext.context, messageRes, Toast.LENGTH_SHORT).show()
        }
    }
}
