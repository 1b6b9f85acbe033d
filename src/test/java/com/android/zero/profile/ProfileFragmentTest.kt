/*
 * Checks follow, block and the blocked list on profiles that deep links open inside HomeActivity,
 * reading results both from the screen and from the backend store. Links go through
 * DeepLinkHandler against the Home that AppLink opened. The shared waitFor polls until its lambda
 * returns non-null, so each lookup answers null until the state is reached. The profile helper
 * takes the last visible ProfileFragment for a uid, so the newest one wins when several match.
 */
package com.android.zero.profile

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import backend.userFor
import com.android.zero.AppLink
import com.android.zero.AppSession.Companion as AppSessionViews
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.follow_connect.FollowCustomView
import com.android.zero.profile.ScreenTestHelpers.texts
import com.android.zero.profile.ScreenTestHelpers.waitFor
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog

/** Another user's profile opened by its link: follow (shown there; the own tab offers editing instead), block from its menu, and the blocked list in Settings. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun followFromTheProfileIsStoredAndShownOnReopen() {
        // null opens Home without any link.
        val home = AppLink.open(null)
        // A guest with a name follows without logging in (allow_follow_without_login).
        home.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putString("USER_NAME", "Tester").commit()
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/profile/u-asha")
        val button = waitFor("the profile's subscribe button") {
            // takeIf keeps only a shown button, so the wait goes on while the button exists but is
            // hidden.
            profile(home, "u-asha")?.view?.findViewById<FollowCustomView>(R.id.biggerConnectButton)?.takeIf { it.isShown }
        }
        button.performClick()
        // The follow is stored under the uid the guest received, read back after the click.
        val viewer = UserPrefs.getUid(home)!!
        // takeIf turns false into null, so the wait goes on until the viewer's follow set holds
        // u-asha.
        waitFor("the follow stored") { server.store.follows[viewer]?.contains("u-asha")?.takeIf { it } }
        // The follower count this viewer sees for u-asha must be 121 after the follow.
        assertEquals(121, server.store.userFor("u-asha", viewer)!!.get("followersCount").asInt)

        home.onBackPressed()
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/profile/u-asha")
        // Reopening makes a new fragment; waiting for its loaded user makes sure the label is read
        // from fresh data.
        val reopened = waitFor("the reopened profile") { profile(home, "u-asha")?.takeIf { it.user != null } }
        val label = reopened.requireView().findViewById<FollowCustomView>(R.id.biggerConnectButton).binding.label
        assertEquals(home.getString(R.string.subscribed), label.text.toString())
        // Her network: 121 followers and 18 followed.
        waitFor("the network count") { texts(reopened.requireView()).firstOrNull { it == "139 people in network" } }

        // The own profile tab: the guest's card, to edit rather than to follow.
        home.onBackPressed()
        home.findViewById<View>(R.id.navigation_profile).performClick()
        // Matches a visible ProfileFragment for any uid other than u-asha, and only once its edit
        // button is shown.
        val own = waitFor("the own profile's card") {
            home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull { it.isVisible && it.uid != "u-asha" }
                ?.view?.takeIf { it.findViewById<View>(R.id.editProfile)?.isShown == true }
        }
        // A missing follow button counts the same as a hidden one.
        assertEquals(false, own.findViewById<View>(R.id.biggerConnectButton)?.isShown ?: false)
    }

    @Test
    fun blockFromTheProfileMenuIsStored() {
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/profile/u-ravi")
        val profile = waitFor("the profile loaded") { profile(home, "u-ravi")?.takeIf { it.user != null } }
        profile.requireView().findViewById<View>(R.id.menuButton).performClick()
        // Idling after the tap lets the popup attach its window.
        shadowOf(Looper.getMainLooper()).idle()
        // The menu shows in a popup window of its own: tap its "Block" row.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Takes the ListView from the last window that has one, taken to be the popup opened most
        // recently.
        val rows = windows.mapNotNull { AppSessionViews.find(it, ListView::class.java) }.last()
        // Finds the row by the block item's id rather than by position; first throws if no row has
        // it.
        val block = (0 until rows.adapter.count).first { (rows.adapter.getItem(it) as MenuItem).itemId == R.id.block }
        rows.performItemClick(rows.adapter.getView(block, null, rows), block, rows.adapter.getItemId(block))
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Searches every viewer's block set, since the uid the block is stored under is not read
        // here.
        waitFor("the block stored") { server.store.blocks.values.firstOrNull { "u-ravi" in it } }
        waitFor("the profile redrawn as blocked") { profile.user?.isBlocked?.takeIf { it } }
    }

    @Test
    fun settingsBlockedListShowsTheBlockedUsers() {
        val home = AppLink.open(null)
        // The guest's uid appears only once the app has registered it, and the store is seeded
        // under that uid.
        val viewer = waitFor("the guest registered") { UserPrefs.getUid(home) }
        // Seeds the block directly in the store, so only the listing is under test.
        server.store.blocks[viewer] = linkedSetOf("u-meena")
        DeepLinkHandler.handleDeepLink("myapp://settings")
        // Waits until the blocked-list row is shown, then taps it.
        waitFor("the settings screen") { home.window.decorView.findViewById<View>(R.id.blockedList)?.takeIf { it.isShown } }
            .performClick()
        waitFor("Meena Das and her label in the blocked list") {
            // Both the name and her label line must be among the drawn texts.
            texts(home.window.decorView).takeIf { "Meena Das" in it && "Best teacher 2024" in it }
        }
    }

    private fun profile(home: HomeActivity, uid: String) =
        home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().lastOrNull { it.isVisible && it.uid == uid }
}
