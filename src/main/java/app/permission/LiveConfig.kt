/*
 * Live-feature settings: a remote-config flag, and a builder making LiveSelfUser from stored
 * preferences with empty strings for a missing uid or token.
 */
package app.permission

import app.share.UserPrefs
import com.android.shuru.live.util.LiveSelfUser
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

object LiveConfig {
    /**
     * Read once when LiveConfig is first initialized; later remote-config changes are not seen.
     */
    @JvmStatic
    val isLiveNativeEnabled: Boolean = FirebaseRemoteConfigUtil.liveNativeEnabled()

    @JvmStatic
    fun buildLiveSelfUser(): LiveSelfUser {
        return LiveSelfUser(
            uid = UserPrefs.getUid(ApplicationContext.context) ?: "",
            userName = UserPrefs.getUserName(ApplicationContext.context),
            authToken = UserPrefs.getAuthToken(ApplicationContext.context) ?: ""
        )
    }
}
