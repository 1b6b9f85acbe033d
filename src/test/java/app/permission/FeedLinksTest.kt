package app.permission

import android.net.Uri
import android.os.Looper
import android.view.View
import com.android.zero.AppTestRunner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.onboard.ui.SplashActivity
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Feed and post screens opened by their deep links, as the launcher intent's data, over Home. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedLinksTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun feedLinkListsTheFeedOverHome() {
        val home = home("https://www.myapp.example/feed?type=distance")
        val listed = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>()
                .firstOrNull { (it.view?.parent as? View)?.id == R.id.home_root_view }?.let { postIds(it) }
        }
        assertEquals(server.store.feed(mapOf("type" to "distance")).take(listed.size).map { it.get("id").asString }, listed)
    }

    /** Splash with the link, then the Home it starts. */
    private fun home(link: String): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(link))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
    }

    private fun postIds(feed: ListFeedFragment): List<String> =
        feed.listAdapter.snapshot().items.mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id }

    /** Runs the main looper (up to 10 s) until [shown] gives a non-empty list. */
    private fun <T> waitFor(shown: () -> List<T>?): List<T> {
        var last: List<T>? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            last = shown()
            if (!last.isNullOrEmpty()) return last
            Thread.sleep(50)
        }
        throw AssertionError("nothing shown: $last")
    }

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
