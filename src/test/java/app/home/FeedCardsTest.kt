package app.home

import androidx.recyclerview.widget.RecyclerView
import app.permission.FeedLinksTest.Companion.items
import app.permission.FeedLinksTest.Companion.waitFor
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The home feed draws each card the backend serves in it besides posts. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedCardsTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun homeFeedDrawsEachServedCard() {
        val served = server.store.feedCards.map { it.asJsonObject }.sortedBy { it.get("at").asInt }.map { TYPES[it.get("ty").asString] }
        val home = AppLink.open(null)
        val list = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
                ?.binding?.feedRecycleView?.takeIf { items(it).size > served.size }?.let { listOf(it) }
        }.first()
        val drawn = drawnCards(list)
        assertEquals(served, drawn.map { it.first })
        drawn.forEach { (type, height) -> assertTrue("card $type drawn at height $height", height > 0) }
    }

    /** The view types of the list's served cards, each with the height its view is laid out at once scrolled to. */
    private fun drawnCards(list: RecyclerView): List<Pair<Int, Int>> =
        items(list).withIndex().filter { (_, item) -> (item as WidgetViewConfig).getTypeInt() in TYPES.values }.map { (position, item) ->
            (item as WidgetViewConfig).getTypeInt() to waitFor {
                list.scrollToPosition(position)
                list.findViewHolderForAdapterPosition(position)?.itemView?.height?.takeIf { it > 0 }?.let { listOf(it) }
            }.first()
        }

    companion object {
        /** The view types of the served cards by their "ty". */
        private val TYPES = mapOf("welcome_card" to 136, "discussion_card" to 159, "active_polls" to 138)

        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
