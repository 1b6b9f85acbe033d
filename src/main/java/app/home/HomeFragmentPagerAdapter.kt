/*
 * Backs a five-page ViewPager2 with one fragment per entry in tabIds, building each page only when
 * FragmentStateAdapter asks for a position. createFragment turns the position into a navigation
 * id, builds and configures the fragment for that id, and stores it in fragmentCache before
 * returning it. The home page also uses searchQuery and a remote-config switch, and the People
 * page uses a remote-config URL. tabNames runs parallel to tabIds, so both lists must be edited
 * together when a tab is added, removed or reordered.
 */
package app.home

import android.util.Log
import android.util.SparseArray
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.links.appendQuery
import app.share.CommonUtils
import app.share.EventTracker
import app.web.WebViewFragment
import app.people.ui.PeopleNearFragment
import com.android.zero.R
import com.android.zero.call.ShuruBaatDataConfig
import com.android.zero.common.base.data.EmptyWidgetDataConfig
import com.android.zero.common.base.data.Request
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.CreatePostTriggerConfig
import com.android.zero.feed.data.models.PageLoadingDataConfig
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feedv2.FeedFragment
import com.android.zero.profile.ProfileFragment
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.ui.notifications.NotificationsFragment
import feed.url.FeedUrlBuilder

class HomeFragmentPagerAdapter(
    activity: FragmentActivity,
    val searchQuery: String?
) : FragmentStateAdapter(activity) {

    // Map of navigation ID to fragment instance
    val fragmentCache = SparseArray<androidx.fragment.app.Fragment>()

    /**
     * Page order of the pager: entry n is the page shown at adapter position n, and the list's
     * size is the item count returned by getItemCount.
     */
    val tabIds = listOf(
        R.id.navigation_list,  //home
        R.id.navigation_viral,
        R.id.feed_fragment,    //polls
        R.id.navigation_profile,
        R.id.peopleTabFragment
    )

    // Names of the tabs in tabIds, in the same order.
    val tabNames = listOf(
        "home_tab",     //R.id.navigation_list
        "viral_tab",    //R.id.navigation_viral
        "poll_tab",     //R.id.feed_fragment
        "profile_tab",  //R.id.navigation_profile
        "people_tab"    //R.id.peopleTabFragment
    )

    /**
     * Called by FragmentStateAdapter when a page is first needed or must be rebuilt; each branch
     * constructs a new instance, so per-tab state lives in the fragment, not in this adapter.
     */
    @OptIn(UnstableApi::class)
    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        CommonUtils.logDebug("HomeFragmentPagerAdapter", "createFragment ${position}")
        // Throws IndexOutOfBoundsException for a position outside 0 until tabIds.size; the adapter
        // asks only for positions below getItemCount.
        val navigationId = tabIds[position]

        val fragment = when (navigationId) {
            R.id.navigation_list -> {
                val createPostTriggerConfig = CreatePostTriggerConfig(
                    "132gsr-shhjsfqj-filter_false",
                    "create_post_cat",
                    "Create post or status in political category",
                    "politics",
                )
                val pageLoadingBlockConfig = PageLoadingDataConfig(
                    "page_loader_feed",
                    "page_loading_block",
                    false
                )
                val shuruBaatConfig = ShuruBaatDataConfig(
                    "133gsr-shhjsfqj-filter_false",
                    "shuru_baat_intro",
                    "Number free, safe audio video calls, with unlimited members",
                    "Connect with friends and people near you",
                    "www.app.example/en/faq",
                    "https://media.example/logo/intro_en.png"
                )

                val emptyConfig = EmptyWidgetDataConfig(
                    "132gsr-shhjsfqj-filter_false",
                    "empty"
                )

                val feedWidgets: MutableList<Any> = mutableListOf<Any>()
                val isFirstPage = true
                val autoLoad = true
                val sortOrder = "distance"
                // Example: with searchQuery "cricket", the first-page URL sorted by distance gets
                // the query added by appendQuery; a null or empty query leaves the URL as built.
                var url = FeedUrlBuilder.getFeedUrl(null, false, false, sortOrder, isFirstPage)
                if (!searchQuery.isNullOrEmpty()) {
                    url = url.appendQuery(searchQuery)
                }
                val request = Request(url)
                val feedListArgument = FeedListArgument(
                    request = request,
                    listOrientationType = 1,
                    isFromHomeFeed = true
                )

                // The remote-config flag picks ShortPageFragment, fed the raw URL, or
                // ListFeedFragment, fed the Request wrapped in FeedListArgument; both get the same
                // URL, which carries the search query when there is one.
                if (FirebaseRemoteConfigUtil.homeFeedShort) {
                    ShortPageFragment.newInstance(baseQuery = url)

                } else {
                    ListFeedFragment.newInstance(feedListArgument)
                }
            }

            // The viral tab reuses ShortPageFragment with its viral flag instead of a query URL.
            R.id.navigation_viral -> ShortPageFragment.newInstance(viralFeed = true)

            R.id.feed_fragment -> FeedFragment() // feed fragment

            // When the config exists and is enabled, the tab event is tracked and a
            // WebViewFragment loads its URL; a null or disabled config falls back to
            // PeopleNearFragment.
            R.id.peopleTabFragment -> {
                val peopleTabUrl = FirebaseRemoteConfigUtil.getPublicTabConfig()
                CommonUtils.logDebug("HomeFragmentPagerAdapter", peopleTabUrl?.url)
                if (peopleTabUrl != null && peopleTabUrl.enabled) {
                    EventTracker.trackEvent(peopleTabUrl.eventTabName, false)

                    val url = peopleTabUrl.url
                    val webViewFragment = WebViewFragment()
                    CommonUtils.logDebug(webViewFragment.logTag, "1. $url")
                    // baseUrl is set on the new instance before it is returned to the pager.
                    webViewFragment.baseUrl = url
                    webViewFragment
                } else {
                    PeopleNearFragment()
                }
            } //People Tab

            R.id.navigation_notifications -> {
                Log.i("AppTracker", "createFragment: notificationNavigationClicked.")
                NotificationsFragment()
            }

            R.id.navigation_profile -> ProfileFragment()


            else -> Fragment() // fallback
        }

        // Keyed by navigation id, so a rebuilt page replaces the earlier instance stored for the
        // same tab.
        fragmentCache.put(tabIds[position], fragment)
        return fragment
    }

    fun getFragmentAt(position: Int): androidx.fragment.app.Fragment? =
        fragmentCache[position]

    override fun getItemCount(): Int = tabIds.size
}
