package app.feed.ui

import android.content.Context
import androidx.lifecycle.Observer
import com.android.zero.common.Resource
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.onboard.models.OnBoardGuestResponse

/**
 * The feed's observer of the guest login that ReloadFeedReference starts: a success with a uid and
 * a token stores the guest session where HomeActivity's GuestSessionObserver keeps it.
 */
class GuestLoginObserver(
    private val fragment: ListFeedFragment
) : Observer<Resource<OnBoardGuestResponse>> {
    override fun onChanged(value: Resource<OnBoardGuestResponse>) {
        val data = value.data
        if (value.status == Resource.Status.SUCCESS && data != null && data.uid.isNotBlank() && data.token.isNotBlank()) {
            fragment.requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
                .putString("GUEST_UID_KEY", data.uid).putString("GUEST_AUTH_TOKEN", data.token).apply()
        }
    }
}
