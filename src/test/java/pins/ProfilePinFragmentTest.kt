package pins

import app.permission.DeepLinkHandler
import app.share.AppConfigHelper
import app.share.UserPrefs
import com.android.zero.AppTestRunner
import com.android.zero.profile.ScreenTestHelpers.backend
import com.android.zero.profile.ScreenTestHelpers.clickText
import com.android.zero.profile.ScreenTestHelpers.startHome
import com.android.zero.profile.ScreenTestHelpers.texts
import com.android.zero.profile.ScreenTestHelpers.waitFor
import com.android.zero.resetAppState
import com.google.gson.JsonArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Pins: the pins link lists the backend's pins and applies the chosen one to the profile; a pin's link lists who shows it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfilePinFragmentTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun aChosenPinIsAppliedToTheProfile() {
        val home = startHome()
        DeepLinkHandler.handleDeepLink("myapp://pins")
        val screen = home.window.decorView
        waitFor("the served pins") { texts(screen).firstOrNull { it == "News reporter" } }
        assertTrue(clickText(screen, "News reporter", outer = true))
        assertTrue(clickText(screen, AppConfigHelper.getPinSelectionText(home)!!.applyPin!!, outer = true))

        val uid = UserPrefs.getUid(home)!!
        waitFor("the pin on the profile") {
            server.store.user(uid)?.getAsJsonArray("activePins")?.firstOrNull { it.asJsonObject.get("id").asString == "news" }
        }
    }

    @Test
    fun aPinsLinkListsWhoShowsIt() {
        server.store.users["u-meena"]!!.add("activePins", JsonArray().apply {
            add(server.store.profileSeed.getAsJsonArray("pins").first { it.asJsonObject.get("id").asString == "school-help" })
        })
        val home = startHome()
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/pin/school-help/1")
        waitFor("the pin's page lists Meena") {
            home.supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().firstOrNull { it.isVisible }
                ?.let { texts(it.requireView()).firstOrNull { t -> t == "Meena Das" } }
        }
    }

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
