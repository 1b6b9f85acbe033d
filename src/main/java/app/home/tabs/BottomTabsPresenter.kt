/*
 * Builds a bottom tab bar over a ViewPager2 and keeps the bar, the pager and the tab styling in
 * step. bind inflates one view per item from CommonViewModel, gives each view the item's id, hooks
 * up the profile badge and people-tab observers, and swaps the profile icon for the user's
 * picture. Taps go through onTabSelected, which either opens the create flow by deep link or calls
 * selectTab to move the pager, record history, refresh a reselected fragment and restyle the bar
 * through selectItem. Styling methods that use binding!! need bind to have run first.
 */
package app.home.tabs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.android.zero.R
import com.shuru.nearme.R.id as NearmeViewIds
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.views.StoryUserImageView
import com.android.zero.feedv2.FeedFragment
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.ui.notifications.NotificationsFragment
import com.android.zero.viewmodels.CommonViewModel

import app.share.EventTracker
import app.share.UserPrefs
import app.share.dpToPxSystem
import app.web.WebViewFragment
import app.home.HomeFragmentPagerAdapter
import app.permission.DeepLinkHandler
import app.player.AudioVideoPlayerManager
import app.ui.binding.PipLayoutBinding
import kotlin.jvm.internal.Ref

import java.util.Stack
import kotlin.math.max

class BottomTabsPresenter(val host: ActivityProvider, val pager: ViewPager2) : HomeTabCallback {

    /**
     * Each selectTab pushes a pair: the pager position before the switch, then the tab id being
     * switched to.
     */
    val history = Stack<Pair<Int, Int>>()
    /**
     * Set only by selectTab; while it is null, bind treats the call as the first bind.
     */
    private var selectedItemId: Int? = null
    /**
     * Time in milliseconds of the last create tap that was acted on; starting at 0 lets the first
     * tap through.
     */
    private var lastCreateClickTime = 0L

    private var binding: PipLayoutBinding? = null

    private var notificationObserver: Observer<Int>? = null

    private var remoteConfigObserver: BottomNavTabObserver? = null

    /**
     * Reloads the profile picture, using the selected placeholder only when the profile tab is the
     * current one.
     */
    override fun reset() {
        updateProfileImage(selectedItemId == R.id.navigation_profile)
    }

    /**
     * Returns the id of the tab last chosen through selectTab, or null before any.
     */
    override fun getBadgeCount(): Int? {
        return selectedItemId
    }

    /**
     * Rebuilds every tab view from the current item list, then restyles the bar for the remembered
     * tab (navigation_list on first bind).
     */
    override fun bind(binding: PipLayoutBinding) {
        this.binding = binding
        val resources = host.activity!!.resources
        this.binding?.let { currentBinding ->
            val bottomTabs = currentBinding.header.contentLayout
            // Clearing first keeps a second bind from adding a duplicate set of tabs.
            bottomTabs.removeAllViews()
            val items = CommonViewModel.getBottomItemList()
            val itemsList = ArrayList<View>()
            val itemsMap = LinkedHashMap<Int, View>()

            val inflater = LayoutInflater.from(ApplicationContext.context)
            items.forEach {
                val itemView = inflater.inflate(R.layout.bottom_tabs_item, bottomTabs, false)
                val itemTitle = itemView.findViewById<LinearLayout>(R.id.bottom_tabs_item_wrapper)
                    .findViewById<TextView>(R.id.bottom_tabs_item_label)

                val itemIcon = itemView.findViewById<LinearLayout>(R.id.bottom_tabs_item_wrapper)
                    .findViewById<ImageView>(R.id.bottom_tabs_item_icon)

                // Click handling, findViewById(itemId) in selectItem and the nav-element map
                // lookups all depend on each view's id matching its item id.
                itemView.id = it.id
                itemTitle.text = resources.getString(it.labelRes)
                // Every tab starts inactive; the selectItem call after the loop highlights one of
                // them.
                setLabelColor(itemTitle,R.color.color_nav_inactive)

                itemIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ApplicationContext.context,
                        it.iconRes
                    )
                )

                if (it.id == R.id.navigation_profile) {
                    itemView.findViewById<TextView>(R.id.setting).visibility = View.VISIBLE

                    // observeForever is not tied to a lifecycle, so the previous observer is
                    // removed before a new one is added; otherwise each bind would add another.
                    notificationObserver?.let {
                        CommonViewModel.notificationCount.removeObserver(it)
                    }

                    val badgeObserver = BadgeObserver(itemView)
                    notificationObserver = badgeObserver
                    CommonViewModel.notificationCount.observeForever(badgeObserver)
                } else {
                    itemView.findViewById<TextView>(R.id.setting).visibility = View.GONE
                }

                // The people tab keeps an observer on remote config so its icon and title can
                // follow config updates.
                if (it.id == R.id.peopleTabFragment) {
                    remoteConfigObserver?.let { previous ->
                        CommonViewModel.remoteConfigLiveData().removeObserver(previous)
                    }

                    val tabObserver = BottomNavTabObserver(
                        itemIcon,
                        itemTitle
                    )
                    remoteConfigObserver = tabObserver
                    CommonViewModel.remoteConfigLiveData().observeForever(tabObserver)
                }

                bottomTabs.addView(itemView)
                itemsList.add(itemView)
                itemsMap[it.id] = itemView

                // Show user image
                if (it.id == R.id.navigation_profile) {

                    // Runs after addView because the wrapper is found through
                    // bottomTabs.findViewById(R.id.navigation_profile), which only sees views that
                    // have already been added.
                    this.binding?.let { profileBinding ->
                        val applicationContext = ApplicationContext.context
                        val inflater = LayoutInflater.from(applicationContext)
                        val bottomTabs = profileBinding.header.contentLayout
                        val customItem = inflater.inflate(R.layout.bottom_tabs_user_image, bottomTabs, false)
                        val viewToRemove = itemView.findViewById<View>(NearmeViewIds.bottom_tabs_item_icon)

                        val targetLinearLayout = bottomTabs.findViewById<ConstraintLayout>(R.id.navigation_profile)
                            .findViewById<LinearLayout>(R.id.bottom_tabs_item_wrapper)
                        targetLinearLayout.removeView(viewToRemove)
                        // The user image goes in at index 0 of the wrapper, in place of the
                        // removed icon view.
                        targetLinearLayout.addView(customItem, 0)

                        val userImageView = customItem
                            .findViewById<StoryUserImageView>(
                                NearmeViewIds
                                    .bottom_tabs_user_image_item
                            )

                        val userImage = UserPrefs.getUserImageUrl(applicationContext)
                        // Loads the stored image URL at 25dp converted to pixels, with the
                        // unselected placeholder.
                        StoryUserImageView.loadImage(userImageView, userImage, null, dpToPxSystem(25f), R.drawable.dummy_profile, null)
                    }
                }

                itemView.setOnClickListener { view -> onTabSelected(view.id) }
            }
            // This only restyles the bar; the pager page is not changed here.
            selectItem(selectedItemId ?: R.id.navigation_list)
        }

        // Pausing the player and registering the page listener happen only while no tab has gone
        // through selectTab.
        if (selectedItemId == null) {
            AudioVideoPlayerManager.getInstance().pausePlayer()
            // A fresh mutable int holder is passed to the listener together with this presenter.
            val pageChangeState = Ref.IntRef()
            pager.registerOnPageChangeCallback(TabPageChangeListener(pageChangeState, this))
        }
    }

    /**
     * Restyles first, then runs the full tap path, so a create-tab id is still subject to the
     * one-second tap filter.
     */
    override fun setBadgeCount(itemId: Int) {
        selectItem(itemId)
        onTabSelected(itemId)
    }

    /**
     * The default selected = false means a call from selectItem highlights any tab except create.
     * For example, updateTabView(createView) does nothing, while updateTabView(createView, true)
     * or updateTabView(createView, null) highlights it.
     */
    private fun updateTabView(view: View, selected: Boolean? = false) {
        // The create tab is only highlighted when explicitly asked for
        if (!isCreateTab(view.id) || selected == null || selected) {
            // A tab with no entry in the nav-element map keeps the inactive look that
            // resetTabColors gave it.
            val element = CommonViewModel.getBottomNavElementsMap()[view.id]
            if (element != null) {
                val itemTitle = view.findViewById<TextView>(R.id.bottom_tabs_item_label)
                val itemIcon = view.findViewById<ImageView>(R.id.bottom_tabs_item_icon)
                setLabelColor(itemTitle, R.color.app_primary_color)
                val selectedIconId = element.selectedIconRes
                itemIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ApplicationContext.context, selectedIconId
                    )
                )
                if (view.id == R.id.navigation_profile) {
                    updateProfileImage(true)
                }
            }
        }
    }

    /**
     * Sets every child of the bar back to the inactive colour and the unselected icon, falling
     * back to resource 0 when a tab has no map entry.
     */
    private fun resetTabColors() {
        val core = binding!!
        val bottomTabs = core.header.contentLayout
        for (i in 0 until bottomTabs.childCount) {
            val button = bottomTabs.getChildAt(i)
            val itemTitle = button.findViewById<TextView>(R.id.bottom_tabs_item_label)
            val itemIcon = button.findViewById<ImageView>(R.id.bottom_tabs_item_icon)

            setLabelColor(itemTitle,R.color.color_nav_inactive)
            val itemIconId = CommonViewModel.getBottomNavElementsMap()[button.id]?.iconRes
            itemIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    ApplicationContext.context, itemIconId?:0
                )
            )
            // The profile tab gets the unselected placeholder picture.
            if(button.id == R.id.navigation_profile){
                updateProfileImage(false)
            }
        }
    }

    /**
     * For a non-create tab, sets the bar colour and hands off to selectTab. The people tab is the
     * exception when remote config sends it to its own page. A create tap opens a deep link and
     * does not change the selected tab.
     */
    private fun onTabSelected(itemId: Int) {
        // Runs on every tap, including taps that return early because binding is null or the tap
        // is filtered out.
        CommonViewModel.resetTabsTiming()

        val core = binding ?: return
        val activity = host.activity

        val bottomTabs = core.header.contentLayout

        val createTabBtn = bottomTabs.findViewById<View>(R.id.navigation_create)
        val btn1 = CommonViewModel.getBottomNavElementsMap()[R.id.navigation_create]!!

        if (!isCreateTab(itemId)) {
            if (itemId == R.id.navigation_viral) {
                setBarColor(R.color.black)
                ensureCreateItem()
                selectTab(itemId)
            } else if (itemId == R.id.peopleTabFragment) {
                val publicTabConfig = FirebaseRemoteConfigUtil.getPublicTabConfig()
                // The public tab may open as a page of its own instead of in place
                if (publicTabConfig != null && publicTabConfig.enabled && !publicTabConfig.showInPlace) {
                    EventTracker.trackEvent(publicTabConfig.eventTabName, false)
                    DeepLinkHandler.handleDeepLink(publicTabConfig.url)
                } else {
                    setBarColor(R.color.white)
                    ensureCreateItem()
                    selectTab(itemId)
                }
            } else {
                setBarColor(R.color.white)
                ensureCreateItem()
                selectTab(itemId)
            }
            return
        }

        // Ignore repeated taps on the create tab within a second
        if (System.currentTimeMillis() - lastCreateClickTime < 1000)
            // Only an accepted tap updates the time, so ignored taps do not stretch the window.
            // For example, taps at 5000, 5600 and 6100 ms are accepted, ignored (600 < 1000) and
            // accepted.
            return

        lastCreateClickTime = System.currentTimeMillis()

        // Remote config picks the bottom-sheet create flow; the other flow marks a popup as open
        // before opening its deep link.
        if (FirebaseRemoteConfigUtil.showBottomSheetCreation()) {
            //handle deeplink
            DeepLinkHandler.handleDeepLink("/create_post_bottom")
        } else {
            //handle deeplink
            CommonViewModel.markPopupIsOpen()
            DeepLinkHandler.handleDeepLink("/create_post")
        }
    }

    @OptIn(UnstableApi::class)
    private fun selectTab(itemId: Int) {
        val adapter = pager.adapter as HomeFragmentPagerAdapter

        // Track analytics event
        val eventKey = adapter.tabNames[max(0, adapter.tabIds.indexOf(itemId))]
        EventTracker.trackEvent(eventKey, false)

        // select the item
        val position = max(0, adapter.tabIds.indexOf(itemId))

        val current = pager.currentItem
        history.push(Pair(current, itemId))

        // Taken before setCurrentItem, so this is true only when the user taps the tab that is
        // already showing; that case triggers refreshFragment.
        val shouldRefresh = pager.currentItem == position

        pager.setCurrentItem(position, false)

        // The cache may not hold the fragment yet; a null fragment matches no case in the refresh,
        // notification or web-view helpers.
        val fragment = adapter.fragmentCache[itemId]
        refreshFragment(shouldRefresh, fragment)

        // Unlike refreshFragment, the notification load and the web view reload run on every
        // selection of those tabs, not only on reselect.
        loadNotificationFragment(fragment)
        refreshWebViewFragment(fragment)
        selectItem(itemId)
        selectedItemId = itemId
    }

    /**
     * On reselect, each feed type follows the same pattern. If it is scrolled away, it jumps to
     * the top, clearing its flag. If it is already at the top, it refreshes unless its flag is
     * set, in which case the flag is only cleared. isAdded and context are checked so a detached
     * fragment is left alone.
     */
    private fun refreshFragment(shouldRefresh: Boolean, fragment: Fragment?) {
        if (shouldRefresh) {
            when (fragment) {
                is ListFeedFragment -> {
                    if (fragment.isAdded && fragment.context != null) {
                        val layoutManager = fragment.binding.feedRecycleView.layoutManager as LinearLayoutManager
                        val firstVisPos = layoutManager.findFirstVisibleItemPosition()
                        // At the top during a search, the first reselect only ends the search; a
                        // later one refreshes.
                        if (firstVisPos == 0) {
                            if (!fragment.isSearchActive) {
                                fragment.pullToRefresh()
                                fragment.toggleSheetExpanded();
                            } else {
                                fragment.isSearchActive = false
                            }
                        } else {
                            fragment.isSearchActive = false
                            fragment.binding.feedRecycleView.scrollToPosition(0)
                        }
                        // In feed mode, the sheet state is updated and the bottom bars are shown
                        // again after 300 ms.
                        if (fragment.isFeedMode()) {
                            fragment.updateSheetState(true)
                            Handler(Looper.getMainLooper()).postDelayed({
                                fragment.showBottomBarsAgain()
                            }, 300)
                        }
                    }
                }
                is ShortPageFragment -> {
                    if (fragment.isAdded && fragment.context != null) {
                        val layoutManager = fragment.binding.feedList.recyclerView.layoutManager as LinearLayoutManager
                        val firstVisPos = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisPos == 0) {
                            // While isFirstLoad is set, a reselect at the top only clears it; the
                            // next one refreshes.
                            if (!fragment.isFirstLoad) {
                                fragment.refreshFeed(false)
                            } else {
                                fragment.isFirstLoad = false
                            }
                        } else {
                            fragment.isFirstLoad = false
                            fragment.binding.feedList.recyclerView.scrollToPosition(0)
                            // The refresh is posted 500 ms later, after the jump to the top has
                            // been requested.
                            Handler(Looper.getMainLooper()).postDelayed({
                                fragment.refreshFeed(false)
                            }, 500)
                        }
                    }
                }
                is FeedFragment -> {
                    if (fragment.isAdded && fragment.context != null) {
                        val layoutManager = fragment.binding.videoOnlyList.recyclerView.layoutManager as LinearLayoutManager
                        val firstVisPos = layoutManager.findFirstVisibleItemPosition()
                        // While isLoading is set, a reselect at the top only clears the flag
                        // instead of starting another refresh.
                        if (firstVisPos == 0) {
                            if (!fragment.isLoading) {
                                fragment.refreshFeed(false)
                            } else {
                                fragment.isLoading = false
                            }
                        } else {
                            fragment.isLoading = false
                            fragment.binding.videoOnlyList.recyclerView.scrollToPosition(0)
                            Handler(Looper.getMainLooper()).postDelayed({
                                fragment.refreshFeed(false)
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    private fun loadNotificationFragment(fragment: Fragment?) {
        if (fragment != null && fragment is NotificationsFragment) {
            // A missing login flag reads as false, so notifications load only for a stored
            // logged-in state.
            val isLoggedIn = ApplicationContext.context
                .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_USER_LOGIN", false)

            if (isLoggedIn) {
                fragment.loadNotifications()
            }
        }
    }

    private fun refreshWebViewFragment(fragment: Fragment?) {
        if (fragment != null && fragment is WebViewFragment) {
            fragment.reloadUrl()
        }
    }

    private fun ensureCreateItem() {
        val core = binding!!
        val bottomTabs = core.header.contentLayout

        val createTabBtn = bottomTabs.findViewById<View>(R.id.navigation_create)
        val btn1 = CommonViewModel.getBottomNavElementsMap()[R.id.navigation_create]!!
    }

    private fun setLabelColor(view: TextView, colorId: Int) {
        view.setTextColor(
            ContextCompat.getColor(
                ApplicationContext.context,
                colorId
            )
        )
    }

    /**
     * Returns quietly when bind has not run.
     */
    private fun setBarColor(colorId: Int) {
            val core = binding ?: return
            val bottomTabs = core.header.contentLayout

            bottomTabs.setBackgroundColor(
                ContextCompat.getColor(
                    ApplicationContext.context,
                    colorId
                )
            )
    }

    /**
     * Restyles in a fixed order: bar colour, then every tab back to inactive, then the chosen tab
     * highlighted, so only one tab appears active.
     */
    private fun selectItem(itemId: Int) {
        // Dark bar for the viral tab, light for all others
        if(itemId == R.id.navigation_viral){
            setBarColor(R.color.black)
        }
        else{
            setBarColor(R.color.white)
        }
        resetTabColors()

        val core = binding!!
        val bottomTabs = core.header.contentLayout
        val itemView = bottomTabs.findViewById<View>(itemId)

        updateTabView(itemView)
        ensureCreateItem()
    }

    /**
     * Looks up the user image view again each time and reloads the stored URL, choosing the
     * selected or unselected placeholder.
     */
    private fun updateProfileImage(isSelected: Boolean) {
        val core = binding ?: return
        val bottomTabs = core.header.contentLayout

        val userImageView = bottomTabs.findViewById<StoryUserImageView>(R.id.bottom_tabs_user_image_item)
        val userImage = UserPrefs.getUserImageUrl(ApplicationContext.context)

        StoryUserImageView.loadImage(userImageView, userImage, null, dpToPxSystem(25f), if(isSelected) R.drawable.dummy_profile_selected else R.drawable.dummy_profile, null)
    }

    private fun isCreateTab(itemId: Int): Boolean {
        return itemId == R.id.navigation_create
    }
}
