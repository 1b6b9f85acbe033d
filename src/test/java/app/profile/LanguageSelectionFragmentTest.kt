/*
 * Drives the language screen, both as opened by a link on Home and as the first-run
 * ChangeLocaleActivity. Taps go through row, which scrolls a position into view and waits for its
 * holder to be bound. Selection state is read by marked, which reports which bound rows show the
 * check icon. Each step waits for the mark to move before asserting on the fragment's
 * selectedLanguage or on UserPrefs.
 */
package app.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppLink.waitFor
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.profile.ChangeLocaleActivity
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The language link lists the app's twelve languages with the current one marked; the mark follows a tap, and
 * confirming the current language closes the screen without changing it, as its back button does. On the first-run
 * language page a new language is saved and Home opens.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LanguageSelectionFragmentTest : BackendTest() {
    /**
     * Runs after every test, so each test starts from the state resetAppState leaves.
     */
    @After
    fun tearDown() = resetAppState()

    @Test
    fun theListMarksTheCurrentLanguageAndConfirmingItCloses() {
        val app = RuntimeEnvironment.getApplication()
        val home = AppLink.open("myapp://language")
        var screen: LanguageSelectionFragment? = null
        waitFor("the language screen") {
            screen = home.supportFragmentManager.fragments.filterIsInstance<LanguageSelectionFragment>().firstOrNull { it.isVisible }
            screen != null
        }
        val list = screen!!.binding.languageSelectionRv
        assertEquals(12, list.adapter!!.itemCount)
        // At least four rows must be bound, and the first row must be under a third of the list's
        // height; this guards against rows sized to fill the screen.
        assertTrue("fewer than 4 rows fit on the screen", list.childCount >= 4 && list.getChildAt(0).height < list.height / 3)
        val current = UserPrefs.getLanguage(app)
        // Exactly one row is marked, and it is the row whose languageCode equals the saved
        // language.
        assertEquals(listOf(screen!!.languages.indexOfFirst { it.languageCode == current }), marked(list))

        // Position 0 is expected to be Hindi, as the selectedLanguage check on "hi" below asserts.
        row(list, 0).performClick()
        waitFor("the mark on Hindi") { marked(list) == listOf(0) }
        assertEquals("hi", screen!!.selectedLanguage!!.languageCode)

        val english = screen!!.languages.indexOfFirst { it.languageCode == current }
        row(list, english).performClick()
        waitFor("the mark back on $current") { marked(list) == listOf(english) }
        // Confirming the same language that is already saved must remove the screen and leave
        // UserPrefs unchanged.
        screen!!.binding.confirmLanguage.performClick()
        waitFor("the screen closed") { !screen!!.isAdded }
        assertEquals(current, UserPrefs.getLanguage(app))

        // Opened again, its back button leaves it too.
        DeepLinkHandler.handleDeepLink("myapp://language")
        // The link is handled on the same Home, so the fragment is searched for again; the earlier
        // instance is no longer added.
        waitFor("the language screen again") {
            screen = home.supportFragmentManager.fragments.filterIsInstance<LanguageSelectionFragment>().firstOrNull { it.isVisible }
            screen != null
        }
        screen!!.binding.backButton.performClick()
        waitFor("the screen left by back") { !screen!!.isAdded }
    }

    @Test
    fun theFirstRunPageSavesTheChosenLanguageAndOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        // setup() and visible() run the activity through its lifecycle and attach its window, so
        // the fragment's list can lay out rows.
        val page = Robolectric.buildActivity(ChangeLocaleActivity::class.java).setup().visible().get()
        var screen: LanguageSelectionFragment? = null
        waitFor("the language list") {
            screen = page.supportFragmentManager.fragments.filterIsInstance<LanguageSelectionFragment>().firstOrNull { it.isVisible }
            // A null screen counts as zero rows, so the wait continues until the fragment exists
            // and has bound rows.
            screen?.binding?.languageSelectionRv?.childCount ?: 0 > 0
        }
        val tamil = screen!!.languages.indexOfFirst { it.languageCode == "ta" }
        row(screen!!.binding.languageSelectionRv, tamil).performClick()
        waitFor("the mark on Tamil") { marked(screen!!.binding.languageSelectionRv) == listOf(tamil) }
        screen!!.binding.confirmLanguage.performClick()
        // After a new language is confirmed the page must finish and start HomeActivity as its
        // next activity.
        waitFor("the page closed") { page.isFinishing }
        assertEquals("ta", UserPrefs.getLanguage(app))
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for rows that are not
     * bound. The !! after the wait cannot fail unless the row is unbound again between the two
     * calls.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The positions of the bound rows whose check mark shows. */
    private fun marked(list: RecyclerView): List<Int> = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.language_selection_iv).visibility == View.VISIBLE }
        .map { list.getChildAdapterPosition(it) }
}
