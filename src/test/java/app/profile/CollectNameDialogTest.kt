/*
 * Opens a profile link and taps its follow button, then fills in and submits the name dialog that
 * opens. It then checks that the name reached both the backend's user record and local prefs. Each
 * step waits through AppLink.waitFor for the screen state it needs before acting.
 */
package app.profile

import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppLink.waitFor
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.follow_connect.FollowCustomView
import com.android.zero.profile.ProfileFragment
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** A guest's follow asks for a name first: the name dialog saves it on the guest's profile and closes. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CollectNameDialogTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun aGuestsFollowAsksForTheNameAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        val home = AppLink.open("https://www.myapp.example/profile/u-asha")
        var follow: FollowCustomView? = null
        // The follow button is looked up in the visible ProfileFragment only once it is shown,
        // since a click on an unshown view would not reach the dialog.
        waitFor("the profile's follow button") {
            follow = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById<FollowCustomView>(com.android.zero.R.id.biggerConnectButton)?.takeIf { it.isShown }
            follow != null
        }
        follow!!.performClick()
        var dialog: CollectNameDialog? = null
        waitFor("the name dialog") {
            // The dialog is found by its fragment tag; the wait ends only when its Dialog is
            // actually showing.
            dialog = home.supportFragmentManager.findFragmentByTag("CollectNameDialog") as CollectNameDialog?
            dialog?.dialog?.isShowing == true
        }
        dialog!!.binding.userNameEt.setText("Asha's reader")
        dialog!!.binding.btnSubmit.performClick()
        // A null dialog also counts as closed, since the check is not true rather than false.
        waitFor("the dialog closed") { dialog!!.dialog?.isShowing != true }
        // The name must be saved server-side on the current uid's user and copied into UserPrefs.
        assertEquals("Asha's reader", server.store.user(UserPrefs.getUid(app)!!)!!.get("name").asString)
        assertEquals("Asha's reader", UserPrefs.getUserName(app))
    }
}
