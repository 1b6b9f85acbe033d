/*
 * Observes guest onboarding results and, on success, stores the guest uid and auth token in the
 * private PERSIST_PREF preferences; other statuses are ignored.
 */
package app.home2

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Observer
import com.android.zero.HomeActivity
import com.android.zero.common.Resource
import com.android.zero.onboard.models.OnBoardGuestResponse

class GuestSessionObserver(val activity: HomeActivity) : Observer<Resource<OnBoardGuestResponse>> {

    override fun onChanged(it: Resource<OnBoardGuestResponse>) {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                // Both values are written only when data is present and neither the uid nor the
                // token is blank.
                if (null != it.data && !it.data.uid.isBlank() && !it.data.token.isBlank()) {
                    val uidPrefs: SharedPreferences =
                        activity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    // commit writes the uid synchronously, while the token edit below is applied
                    // in the background.
                    uidPrefs.edit().putString("GUEST_UID_KEY", it.data.uid).commit()
                    val tokenPrefs: SharedPreferences =
                        activity.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    tokenPrefs.edit().putString("GUEST_AUTH_TOKEN", it.data.token).apply()
                }
            }
            else -> {}
        }
    }
}
