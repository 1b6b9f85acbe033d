/*
 * Checks which fragment each page index of HomeFragmentPagerAdapter builds, first under the remote
 * config defaults and then after one default changes the home page. A bare FragmentActivity built
 * through Robolectric hosts the adapter, and resetAppState runs after the test.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feedv2.FeedFragment
import com.android.zero.profile.ProfileFragment
import com.android.zero.short_page.ShortPageFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.robolectric.Robolectric

/** Home's pages: the home tab is the list feed or, when remote config says so, the short pager; then viral, polls, profile. */
@RunWith(AppTestRunner::class)
class HomeFragmentPagerAdapterTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun homeTabFollowsRemoteConfig() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The same adapter is asked again after the config change, so the test expects
        // createFragment to read the flag on each call, not once when the adapter is built.
        val adapter = HomeFragmentPagerAdapter(activity, null)
        assertTrue(adapter.createFragment(0) is ListFeedFragment)
        assertTrue(adapter.createFragment(1) is ShortPageFragment)
        assertTrue(adapter.createFragment(2) is FeedFragment)
        assertTrue(adapter.createFragment(3) is ProfileFragment)

        // Sets home_feed_short to true in the default FirebaseApp's remote config defaults; only
        // index 0 is expected to change.
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
            .setDefaultsAsync(mapOf<String, Any>("home_feed_short" to true))
        assertTrue(adapter.createFragment(0) is ShortPageFragment)
    }
}
