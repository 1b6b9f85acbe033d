/*
 * Reaches Settings and its linked screens by first opening Home with no link and then passing a
 * link to DeepLinkHandler.handleDeepLink. Each test then waits, through ScreenTestHelpers.waitFor,
 * for a view or fragment to appear. Some tests pre-load user state into the USER_PREF and
 * PERSIST_PREF shared preferences before opening Settings. Results are checked against the test
 * backend's store, local prefs, or the intents the activity started. This covers the edit-profile
 * photo upload and form save, change-account, log-out, widget setup and the visiting card.
 */
package app.profile

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import app.share.getStoragePermissions
import app.widget.onboard.WidgetOnboardFragment
import backend.BackendStore.Companion.str
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.DeviceStorage
import com.android.zero.R
import com.android.zero.common.UserProfileSync
import com.android.zero.idleMain
import com.android.zero.media.picker.PickerDialog
import com.android.zero.onboard.ui.SplashActivity
import com.android.zero.profile.ScreenTestHelpers.texts
import com.android.zero.profile.ScreenTestHelpers.waitFor
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** Settings and the screens reached from it and its links: edit profile, change account, log out, the visiting card. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsScreensTest : BackendTest() {
    /**
     * Runs after every test, so each test starts from the state resetAppState leaves.
     */
    @After
    fun tearDown() = resetAppState()

    @Test
    fun editProfileUploadsThePhotoThenSavesTheFormAndCloses() {
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("myapp://edit-profile")
        val edit = waitFor("the edit-profile screen") {
            home.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().firstOrNull { it.isVisible }
        }
        // The uid is read after Home opens, so it is the account whose backend record the edits
        // below must change.
        val uid = UserPrefs.getUid(home)!!
        // The photo: storage granted, the picker's Gallery, the system picker's file; it goes to S3 (the backend replacement).
        shadowOf(home.application).grantPermissions(*getStoragePermissions())
        edit.binding.footerLayout.performClick()
        val picker = waitFor("the media picker") { home.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().firstOrNull() }
        // The Gallery entry is the first row of the RecyclerView that is the picker view's first
        // child.
        waitFor("its Gallery row") { ((picker.view as? ViewGroup)?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(0) }
            .itemView.performClick()
        val photo = File(home.cacheDir, "me.png")
        // A 20 by 20 PNG is written to the cache dir, so the returned Uri points to a real
        // readable file.
        photo.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gallery = waitFor("the gallery opened") { shadowOf(home).nextStartedActivityForResult }
        // The photo reaches the app as the gallery activity's RESULT_OK reply, with its file Uri
        // as the data.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val image = waitFor("the photo saved") { server.store.user(uid)?.str("image_url") }
        // The stored media under the hb-media/ prefix plus the saved image_url must be byte for
        // byte the picked file.
        assertArrayEquals(photo.readBytes(), server.store.media["hb-media/$image"])

        edit.binding.fourthEditText.setText("Kiran Rao")
        edit.binding.secondEditText.setText("Runs the tea stall")
        // radioOne must map to gender female, as the assertion below checks.
        edit.binding.radioOne.performClick()
        // counterText is the control that submits the form; the waits below depend on the save it
        // starts.
        edit.binding.counterText.performClick()

        // The wait looks for the new name because the user record already exists before the save;
        // only then are bio and gender checked.
        val saved = waitFor("the profile saved") { server.store.user(uid)?.takeIf { it.str("name") == "Kiran Rao" } }
        assertEquals("Runs the tea stall", saved.str("bio"))
        assertEquals("female", saved.str("gender"))
        waitFor("the screen closed") { edit.takeIf { !it.isAdded } }
        assertEquals("Kiran Rao", UserPrefs.getUserName(home))
    }

    @Test
    fun settingsShowTheBackendsRowsAndChangeAccountListsTheOtherAccounts() {
        val home = AppLink.open(null)
        // Logged in as u-ravi, whose number has a second account; the login said "multiple".
        home.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_USER_LOGIN", true)
            .putString("UID_KEY", "u-ravi").putBoolean("is_multiple_user", true).commit()
        // A saved location is seeded before Settings opens.
        home.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE_KEY", "28.61").putString("LONGITUDE_KEY", "77.20").commit()
        DeepLinkHandler.handleDeepLink("myapp://settings")
        // Your pins is not set by this test; the wait passes only once that row appears on screen.
        waitFor("the backend's extra row") { texts(home.window.decorView).firstOrNull { it == "Your pins" } }
        waitFor("the change-account row") { home.window.decorView.findViewById<View>(R.id.changeAccount)?.takeIf { it.isShown } }
            .performClick()
        // Ravi General Store is expected in the list of other accounts shown for u-ravi.
        waitFor("the other account listed") { texts(home.window.decorView).firstOrNull { it == "Ravi General Store" } }
    }

    @Test
    fun logoutClearsTheUserAndRestartsFromTheLauncher() {
        val home = AppLink.open(null)
        home.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_USER_LOGIN", true)
            .putString("UID_KEY", "u-asha").commit()
        DeepLinkHandler.handleDeepLink("myapp://settings")
        waitFor("the log-out row") { home.window.decorView.findViewById<View>(R.id.logout_txt)?.takeIf { it.isShown } }.performClick()
        // The restart may be started from the activity or from the application context, so both
        // shadows are polled.
        val relaunch = waitFor("the relaunch") { shadowOf(home).nextStartedActivity ?: shadowOf(home.application).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
        // Logout must leave USER_PREF completely empty, not only unset the login flag.
        assertEquals(emptyMap<String, Any>(), home.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).all)
    }

    @Test
    fun setupWidgetShowsTheWidgetPageUntilTheUserChooses() {
        val home = AppLink.open(null)
        // Pinning app widgets is reported as supported before Settings opens, so the test can
        // reach the set-up-widget row.
        shadowOf(home.getSystemService(AppWidgetManager::class.java)).setRequestPinAppWidgetSupported(true)
        DeepLinkHandler.handleDeepLink("myapp://settings")
        waitFor("the set-up-widget row") { home.window.decorView.findViewById<View>(R.id.setup_widget)?.takeIf { it.isShown } }.performClick()
        val page = waitFor("the widget page") { home.supportFragmentManager.fragments.filterIsInstance<WidgetOnboardFragment>().firstOrNull { it.isResumed } }
        // The page must still be visible after idleMain(1000), so it does not go away on its own
        // before the user chooses.
        idleMain(1000)
        assertTrue(page.isVisible)
        // Tapping textView is the user's choice; Settings must then be visible again.
        page.requireView().findViewById<View>(R.id.textView).performClick()
        waitFor("settings again") { home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull { it.isVisible } }
    }

    @Test
    fun visitingCardOfAFreshGuestOpensOnceTheProfileIsSynced() {
        val home = AppLink.open(null)
        // Clearing isProfileSyncStarted makes this a fresh guest; the card must still open, as the
        // user's own profile.
        UserProfileSync.isProfileSyncStarted = false
        DeepLinkHandler.handleDeepLink("myapp://visiting-card")
        val card = waitFor("the visiting card") {
            home.supportFragmentManager.fragments.filterIsInstance<ProfileShareFragment>().firstOrNull { it.isVisible }
        }
        assertEquals(true, card.isSelfProfile)
    }

    @Test
    fun visitingCardInviteSendsTheCardToTheNumberOnWhatsApp() {
        // Device storage is mounted before Home opens, so the card image can be written out and
        // shared.
        DeviceStorage.mount()
        val home = AppLink.open(null)
        // WhatsApp is installed and takes an image sent to a chat.
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        shadowOf(home.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(home.packageManager).addIntentFilterForActivity(whatsApp,
            IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        DeepLinkHandler.handleDeepLink("myapp://visiting-card")
        val card = waitFor("the visiting card") {
            home.supportFragmentManager.fragments.filterIsInstance<ProfileShareFragment>().firstOrNull { it.isVisible }
        }
        idleMain(1000)
        card.binding.numberToSend.setText("9876543210")
        card.binding.postComment.performClick()
        val sent = waitFor("the intent to WhatsApp") { shadowOf(home).nextStartedActivity }
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals("919876543210@s.whatsapp.net", sent.getStringExtra("jid"))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(home.getString(R.string.invite_string)))
        val image = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared Uri must open through the content resolver and hold a non-empty image.
        assertTrue(home.contentResolver.openInputStream(image)!!.use { it.readBytes().isNotEmpty() })
    }
}
