/*
 * Seeds two popup types, opens Home, and checks that both open as AppBottomSheetFragment
 * instances, the residency card first and then the headlines card. sheets() counts only sheets
 * whose view exists, so the wait ends once both have been created.
 */
package app.home2

import app.widgetview.HeadlinesCardWidgetView
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import com.android.zero.AppLink
import com.android.zero.AppSession
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Popups the backend offers that open as Home's sheets: the residency card and the day's headlines card. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PopupSheetsTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun residencyAndHeadlinesCardsOpenAsSheets() {
        AppLink.freshPopups("residency_card", "headlines_card")
        val home = AppLink.open(null)
        fun sheets() = home.supportFragmentManager.fragments.filterIsInstance<AppBottomSheetFragment>().filter { it.view != null }
        assertTrue(AppLink.idleUntil { sheets().size == 2 })
        assertEquals(listOf(SheetType.RESIDENCY_CARD, SheetType.HEADLINES_CARD), sheets().map { it.sheetType })
        // The headlines sheet is the last one; its HeadlinesCardWidgetView has to appear before
        // headLine is checked.
        val headlines = sheets().last()
        assertTrue(AppLink.idleUntil { AppSession.find(headlines.requireView(), HeadlinesCardWidgetView::class.java) != null })
        assertNotNull(headlines.headlinesCard?.headLine)
    }
}
