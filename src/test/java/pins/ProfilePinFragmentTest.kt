/*
 * Opens the app with AppLink against the test backend, drives it with DeepLinkHandler links and
 * polls with waitFor, which yields the block's first non-null result, until a text shows on screen
 * or a record shows in server.store. Two tests check that applying a listed pin or creating a new
 * one ends in the user's activePins on the backend. One seeds a pin for u-meena and checks that
 * the pin's page lists her, by the pin link and by a details link, and that one button label fits
 * on a single line. Two recreate the activity and check that the pin page and the share screen
 * come back.
 */
package pins

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.permission.DeepLinkHandler
import app.share.AppConfigHelper
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.profile.ScreenTestHelpers.clickText
import com.android.zero.profile.ScreenTestHelpers.texts
import com.android.zero.profile.ScreenTestHelpers.typeText
import com.android.zero.profile.ScreenTestHelpers.waitFor
import com.android.zero.resetAppState
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** Pins: the pins link lists the backend's pins and applies the chosen one or a new one to the profile; a pin's links list who shows it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfilePinFragmentTest : BackendTest() {
    /**
     * Each test opens screens and may change the backend's user, so app state is reset after every
     * test.
     */
    @After
    fun tearDown() = resetAppState()

    @Test
    fun aChosenPinIsAppliedToTheProfile() {
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("myapp://pins")
        val screen = home.window.decorView
        // firstOrNull yields null until the pin's label is shown, so waitFor keeps polling.
        waitFor("the served pins") { texts(screen).firstOrNull { it == "News reporter" } }
        assertTrue(clickText(screen, "News reporter", outer = true))
        // The apply button's label is read from the config's pin texts; the !! fails the test if
        // the config has none.
        assertTrue(clickText(screen, AppConfigHelper.getPinSelectionText(home)!!.applyPin!!, outer = true))

        val uid = UserPrefs.getUid(home)!!
        waitFor("the pin on the profile") {
            // The ?. chain keeps polling while the user or its activePins is absent, until an
            // entry with id "news" exists.
            server.store.user(uid)?.getAsJsonArray("activePins")?.firstOrNull { it.asJsonObject.get("id").asString == "news" }
        }
    }

    @Test
    fun aNewPinIsCreatedAndAppliedToTheProfile() {
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("myapp://pins")
        val screen = home.window.decorView
        val texts = AppConfigHelper.getPinSelectionText(home)!!
        waitFor("the pins screen") { texts(screen).firstOrNull { it == texts.createNewPin } }
        assertTrue(clickText(screen, texts.createNewPin!!, outer = true))
        waitFor("the new pin's form") { texts(screen).firstOrNull { it == texts.saveButton } }
        // Types the new pin's label into the form.
        assertTrue(typeText(screen, "Lane 4 walkers"))
        assertTrue(clickText(screen, texts.saveButton!!, outer = true))

        val uid = UserPrefs.getUid(home)!!
        // The created pin is found by its label; its id is then matched against the user's active
        // pins.
        val pin = waitFor("the pin created") { server.store.createdPins.firstOrNull { it.get("label").asString == "Lane 4 walkers" } }
        waitFor("the new pin on the profile") {
            // Gson elements compare by value, so the stored id matches whether it was kept as a
            // string or a number.
            server.store.user(uid)?.getAsJsonArray("activePins")?.firstOrNull { it.asJsonObject.get("id") == pin.get("id") }
        }
    }

    // Native graphics: text measured as drawn, so the label's lines are the user's.
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPinsLinkListsWhoShowsIt() {
        // The store is changed before the app opens. JsonObject.add replaces any existing
        // activePins, so u-meena holds only the seed's school-help pin.
        server.store.users["u-meena"]!!.add("activePins", JsonArray().apply {
            add(server.store.profileSeed.getAsJsonArray("pins").first { it.asJsonObject.get("id").asString == "school-help" })
        })
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/pin/school-help/1")
        // Yields the visible pin page's view once it lists Meena; a hidden page or one without her
        // keeps polling.
        val page = waitFor("the pin's page lists Meena") {
            home.supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().firstOrNull { it.isVisible }
                ?.requireView()?.takeIf { texts(it).any { t -> t == "Meena Das" } }
        }
        // The "All pins" button beside "Show this pin" has room for its label on one line.
        val allPins = AppLink.views(page).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "All pins" } }
        // The text-layout action appends one result per text it lays out; single() requires
        // exactly one.
        val layouts = ArrayList<TextLayoutResult>()
        allPins.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(1, layouts.single().lineCount)
        // The same page by its address (a "details" link with the endpoint to load).
        DeepLinkHandler.handleDeepLink("myapp://details?ep=%2Fv1%2FprofilePin%2Fcards%3FpinId%3Dschool-help&header=Help")
        // Index 1 is the page the details link adds, since the first page is still in the fragment
        // list; getOrNull(1) gives null until it is added.
        waitFor("the details link's page lists Meena") {
            home.supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().getOrNull(1)?.takeIf { it.isVisible }
                ?.let { texts(it.requireView()).firstOrNull { t -> t == "Meena Das" } }
        }
    }

    @Test
    fun aPinsPageIsShownAgainWhenTheScreenIsRecreated() {
        // home.get() is called inside every check rather than kept, so after recreate each check
        // looks at the activity it then returns.
        val home = AppLink.start(null)
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/pin/school-help/1")
        // The page must be visible before the activity is recreated.
        waitFor("the pin's page") { home.get().supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().firstOrNull { it.isVisible } }
        // The screen is rebuilt, as on a rotation: the page loads its pin again.
        home.recreate()
        // Waiting for "All pins" shows the rebuilt page loaded its content, not just that the
        // fragment exists.
        waitFor("the rebuilt page's pin") {
            home.get().supportFragmentManager.fragments.filterIsInstance<PinDetailsFragment>().firstOrNull { it.isVisible }
                ?.let { texts(it.requireView()).firstOrNull { t -> t == "All pins" } }
        }
    }

    @Test
    fun anAppliedPinsShareScreenIsShownAgainWhenTheScreenIsRecreated() {
        val home = AppLink.start(null)
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/pin/school-help/1")
        val screen = home.get().window.decorView
        waitFor("the pin's page") { texts(screen).firstOrNull { it == "Show this pin" } }
        // "Show this pin" opens the ProfilePinFragment share screen.
        assertTrue(clickText(screen, "Show this pin", outer = true))
        // A local function, so the same check runs before and after recreate, reading the current
        // activity each time.
        fun shareScreen() = home.get().supportFragmentManager.fragments.filterIsInstance<ProfilePinFragment>()
            .firstOrNull { it.isVisible }?.let { texts(it.requireView()).firstOrNull { t -> t == "Share profile card" } }
        waitFor("the pin's share screen") { shareScreen() }
        // The screen is rebuilt, as on a rotation: the system recreates the fragment, which shows the same screen.
        home.recreate()
        waitFor("the rebuilt share screen") { shareScreen() }
    }
}
