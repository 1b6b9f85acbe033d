package app.quote.ui

import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataAdapter
import app.permission.DeepLinkHandler
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.feed.domain.data.QuoteCardWidgetViewConfig
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView
import com.android.zero.profile.ProfileFragment
import com.android.zero.resetAppState
import com.android.zero.viewmodels.DownloadQuoteViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import payment.clickText
import payment.composeTexts

/**
 * The quotes link shows the served categories and quotes, one card a page; a category keeps its own quotes. Downloading
 * a quote without premium offers premium instead. Back from a page that replaced the quotes brings them to the front again.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QuoteBuilderFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a word squeezed out of its button is told
    fun quotesLinkShowsTheServedQuotesByCategory() {
        val home = AppLink.open("myapp://quotes")
        val screen = home.window.decorView
        assertTrue("no categories: ${composeTexts(screen)}", AppLink.idleUntil { "Good morning" in composeTexts(screen) })
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<QuoteBuilderFragment>().single()
        val list = fragment.requireView().findViewById<GlobalRecyclerView>(R.id.recyclerView).recyclerView
        fun shown() = (list.adapter as PagingDataAdapter<*, *>).snapshot().items
            .map { (it as QuoteCardWidgetViewConfig).quoteCardDataConfig.data!!.id }
        assertTrue("no quote shown", AppLink.idleUntil { shown().isNotEmpty() && list.childCount > 0 })
        assertEquals(listOf("q-1", "q-2", "q-3", "q-4"), shown())
        assertEquals(list.height, list.getChildAt(0).height)
        assertTrue(composeTexts(screen, whole = true).containsAll(listOf("Share", "Download media")))

        assertTrue(clickText(screen, "Good morning"))
        assertTrue("shows ${shown()}", AppLink.idleUntil { shown() == listOf("q-1", "q-4") })
    }

    @Test
    fun downloadWithoutPremiumOffersPremium() {
        AppLink.signIn("u-asha")
        val home = AppLink.open("myapp://quotes")
        val screen = home.window.decorView
        assertTrue("no quote card: ${composeTexts(screen)}", AppLink.idleUntil { clickText(screen, "Download media") })
        assertTrue("no premium offer", AppLink.idleUntil {
            home.supportFragmentManager.fragments.any { it is DownloadQuoteFragment && it.isVisible && "Buy premium" in composeTexts(it.requireView()) }
        })
    }

    @Test
    fun theDownloadPageKeepsItsQuoteImagesWhenTheScreenIsRecreated() {
        AppLink.signIn("u-asha")
        val home = AppLink.start("myapp://quotes")
        val screen = home.get().window.decorView
        fun images() = home.get().supportFragmentManager.fragments.filterIsInstance<DownloadQuoteFragment>().firstOrNull { it.isVisible }
            ?.let { ViewModelProvider(it)[DownloadQuoteViewModel::class.java] }?.let { listOf(it.bitmapWithImage.value, it.bitmapWithoutImage.value) }
        assertTrue("no quote card: ${composeTexts(screen)}", AppLink.idleUntil { clickText(screen, "Download media") })
        AppLink.waitFor("download page with the quote images") { images()?.all { it != null } == true }
        val shown = images()
        // The screen is rebuilt, as on a rotation: the page shows the same images.
        home.recreate()
        AppLink.waitFor("download page after recreation") { images() != null }
        assertEquals(shown, images())
    }

    @Test
    fun backFromAPageThatReplacedTheQuotesBringsThemBack() {
        val home = AppLink.open("myapp://quotes")
        AppLink.waitFor("quote card") { "Download media" in composeTexts(home.window.decorView) }
        val quotes = home.supportFragmentManager.fragments.filterIsInstance<QuoteBuilderFragment>().single()
        fun list() = quotes.requireView().findViewById<GlobalRecyclerView>(R.id.recyclerView).recyclerView
        // A profile link replaces the quotes (their view goes), which stay on the back stack.
        DeepLinkHandler.handleDeepLink("https://www.myapp.example/profile/u-asha")
        AppLink.waitFor("profile in place of the quotes") {
            home.supportFragmentManager.fragments.any { it is ProfileFragment && it.isVisible } && quotes.view == null
        }
        @Suppress("DEPRECATION") home.onBackPressed() // the back key, as the system delivers it to Home
        AppLink.waitFor("quotes in front again") { quotes.isResumed && quotes.view?.isShown == true && list().childCount > 0 }
        AppLink.waitFor("categories again") { "Good morning" in composeTexts(quotes.requireView()) }
    }
}
