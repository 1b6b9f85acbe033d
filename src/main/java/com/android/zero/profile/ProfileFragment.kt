/*
 * Shows a user's profile. The fragment takes a user id from its arguments or from stored prefs and
 * asks ProfileViewModel for that profile. For each response it builds a ListFeedFragment whose
 * first items are a profile header and, when there are two or more tabs, a tab strip, with a feed
 * request taken from the selected tab. Observers on the view model's user profile, on
 * ProfileUpdateViewModel's user id and user name, and on a shared force-refresh flag feed results
 * back in. The toolbar menu reports, blocks or unblocks the shown user, or copies a short profile
 * link. onCreateView must set binding before onViewCreated, onResume or initUI read it.
 */
package com.android.zero.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import android.text.SpannableString
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.cards.GenericBottomSheet
import app.profile.BlockedUserObserver
import app.profile.CurrentUserIdObserver
import app.profile.ProfileLocationCollector
import app.profile.ProfileUserObserver
import app.profile.ShowBottomSheetAction
import extensions.isNotNullOrEmpty
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.UserProfileSync
import com.android.zero.common.base.data.Request
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.customview.data.ProfileTabsDataConfig
import com.android.zero.feed.data.models.ProfileWidgetDataConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.viewmodels.CommonViewModel
import app.ui.binding.PostItemBinding as FragmentProfileBinding
import app.permission.DeepLinkHandler
import app.helpers.showShortToast
import app.helpers.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.links.addUtmParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.links.profileUrl
import app.share.ApiConfig
import app.share.createShortLink
import app.share.UserActionHelper
import app.share.UserPrefs
import app.share.addFragmentToViewWithAnimation
import app.share.setSafeClickListener
import app.share.createGradientDrawable
import app.share.dpToPx
import app.share.dpToPxSystem
import app.share.hideView
import app.share.isVisible as isViewVisible
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import app.share.setPaddingWithDummyBars
import java.util.ArrayList
import java.util.UUID

class ProfileFragment : BaseFragment(R.layout.fragment_profile), View.OnClickListener,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Holds the CurrentUserIdObserver attached in onViewCreated; it is replaced each time a view
     * is created.
     */
    lateinit var observer: Observer<String>
    @JvmField
    var user: User? = null
    val profileViewModel: ProfileViewModel by viewModel()

    lateinit var binding: FragmentProfileBinding

    /**
     * Id of the profile to show: the uid argument if given, otherwise the signed-in uid;
     * refreshProfile swaps a guest id for the current uid.
     */
    var uid: String? = null
    /**
     * Counts toolbar taps; it goes back to zero once ten taps in dev mode turn on the ads-free
     * flag.
     */
    var adClickCount = 0

    companion object ProfileFragmentFactory {
        /**
         * A null uid here makes getString return null in onCreate, so the fragment falls back to
         * the signed-in uid and opens as the user's own profile.
         */
        fun newInstance(
            uid: String?,
            postId: String?
        ): ProfileFragment {
            val fragment = ProfileFragment()
            val args = Bundle()
            args.putString("uid", uid)
            args.putString("postId", postId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString("uid") ?: UserPrefs.getUid(requireContext())

        // The shared flag is posted false before observing so a leftover true does not reload at
        // once; when it turns true the profile is fetched again with false as the second argument,
        // and the flag is reset so one request gives one reload.
        CommonViewModel.forceProfileRefresh.apply {
            postValue(false)

            observe(this@ProfileFragment) { force ->
                if (force) {
                    // Before any profile has been drawn user is null, so a forced refresh then
                    // does nothing.
                    this@ProfileFragment.user?.userId?.let { userId ->
                        profileViewModel.getProfileData(
                            userId,
                            false,
                            arguments?.getString("postId")
                        )
                    }
                    CommonViewModel.forceProfileRefresh.postValue(false)
                }
            }
        }
    }

    override fun getFragmentName(): String = "ProfileFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.createAccountView.loginCta.setOnClickListener(this)
        binding.createAccountView.signINCTA.setOnClickListener(this)
        binding.drawerSettings.setOnClickListener(this)
        binding.createAccountView.loginCta.setSafeClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)
        binding.profileToolbar.setOnClickListener(this)
        binding.verifyAccount.setOnClickListener(this)
        binding.drawerSettings.setOnDebouncedClickListener(onClick = ShowBottomSheetAction)

        // Location is collected only on the user's own profile, in the view lifecycle scope so the
        // work ends with the view.
        if (isOwnProfile()) {
            viewLifecycleOwner.lifecycleScope.launch { ProfileLocationCollector(this@ProfileFragment).invoke() }
        }

        profileViewModel.userProfile.observe(viewLifecycleOwner, ProfileUserObserver(this))

        // Observe updated user id
        observer = CurrentUserIdObserver(this)
        ProfileUpdateViewModel.userId.observe(viewLifecycleOwner, observer)

        ProfileUpdateViewModel.userName.observe(viewLifecycleOwner, BlockedUserObserver(this))

        // The observers are attached before refreshProfile starts the fetch, so the response
        // reaches ProfileUserObserver.
        initUI()
        refreshProfile()

        if (isOwnProfile()) {
            UserProfileSync().syncUser()
        }
    }

    /**
     * Keeping the binding means a fragment coming back from the back stack shows the same view
     * tree, and onViewCreated sets its listeners and observers again on it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse the already inflated view
        if (this::binding.isInitialized) {
            return binding.root
        }
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // A logged-in user while the verify CTA is still shown means login happened since the last
        // draw, so the profile is fetched again.
        val isLoggedIn =
            requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_USER_LOGIN", false)
        // Refresh screen if visibility state changes
        if (isLoggedIn && binding.verifyAccount.isViewVisible()) {
            refreshProfile()
        }

        // Hide the verify CTA if user login status is updated
        if (requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getBoolean("PREF_IS_USER_LOGIN", false) && isOwnProfile()
        ) {
            binding.verifyAccount.hideView()
        } else if (isOwnProfile() && !requireContext().getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).getBoolean("PREF_IS_USER_LOGIN", false)
        ) {
            // Own profile while logged out: the verify CTA gets a gradient made from the two
            // colour strings and is shown; on other profiles onResume leaves it as it is.
            binding.verifyAccount.background = createGradientDrawable(
                0, dpToPxSystem(20f), dpToPxSystem(2f),
                0, requireContext(), "#FF2C2C", "#CC1742"
            )
            binding.verifyAccount.makeVisible()
        }
    }

    /**
     * Switches the header between the own profile (settings drawer, no menu) and another user's
     * (menu for report, block and copy) and logs a view event; others_profile is not logged when
     * uid equals the stored guest uid.
     */
    fun initUI() {
        if (isOwnProfile()) {
            binding.drawerSettings.visibility = View.VISIBLE
            binding.menuButton.hideView()
            binding.pageTitle.text = resources.getString(R.string.your_profile)
            eventTracker.logEvent(eventName = "self_profile")
        } else {
            binding.drawerSettings.visibility = View.GONE
            binding.pageTitle.text = resources.getString(R.string.text_profile)
            binding.menuButton.makeVisible()

            if (uid != requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    .getString("GUEST_UID_KEY", null)
            ){
                eventTracker.logEvent(eventName = "others_profile")
            }
        }

        binding.createAccountView.loginCta.background = createGradientDrawable(
            R.color.purple_primary, binding.root.dpToPx(60f), binding.root.dpToPx(0f), 0, requireContext())
        binding.createAccountView.signINCTA.background = createGradientDrawable(
            0, binding.root.dpToPx(60f), binding.root.dpToPx(3f), R.color.purple_primary, requireContext())

        binding.root.setPaddingWithDummyBars()
    }

    override fun onClick(view: View?) {
        // A null view throws here.
        when(view!!.id) {
            R.id.login_cta, R.id.signINCTA -> {
                // Returns without opening login if the fragment is detached.
                val context =
                    context ?: return
                val extras = Bundle()
                extras.putInt("request_code", 10001)
                val signINIntent = Intent(context, LoginActivity::class.java)
                signINIntent.putExtras(extras)
                // Started from the fragment, so the result for request code 10001 comes back to
                // this fragment; the verify branch below starts it from the activity instead.
                startActivityForResult(signINIntent, 10001, null)
            }
            R.id.backButton -> requireActivity().onBackPressed()

            R.id.menuButton -> {
                val popup = PopupMenu(requireContext(), binding.menuButton)
                popup.setOnMenuItemClickListener(this)
                popup.inflate(R.menu.report_abuse_action)
                val menu = popup.menu

                // One menu item does both block and unblock; its title reads unblock when the
                // shown user is already blocked.
                if(user?.isBlocked == true)
                    menu.findItem(R.id.block).title = this.getString(R.string.unblock)

                popup.show()
            }

            binding.profileToolbar.id -> {
                // Ten taps with remote-config dev mode on set ads_free in USER_PREF and restart
                // the count; without dev mode the count keeps rising.
                adClickCount++
                if (adClickCount >= 10 && FirebaseRemoteConfigUtil.isDevModeEnabled) {
                    adClickCount = 0
                    eventTracker.logEvent(eventName = "ads_disabled")

                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        .edit().putBoolean("ads_free", true).apply()
                    requireContext().showToast("Congratulation. Ads free enabled.")
                }
            }

            R.id.verifyAccount -> {

                val context =
                    context ?: return
                val extras = Bundle()
                extras.putInt("request_code", 10001)
                val signINIntent = Intent(context, LoginActivity::class.java)
                signINIntent.putExtras(extras)

                // Needs ApplicationContext.activityContext to be a BaseActivity; the login result
                // goes to that activity, not to this fragment.
                ActivityCompat.startActivityForResult(
                    ApplicationContext.activityContext as BaseActivity, signINIntent,
                    10001, null
                )
            }
        }
    }

    /**
     * Compared with the signed-in uid on each call, so its result changes after login or after
     * refreshProfile swaps uid.
     */
    fun isOwnProfile(): Boolean = uid == UserPrefs.getUid(requireContext())

    /**
     * Starts a fetch and shows the progress bar; if the view model already holds a profile, it
     * draws that at once and stores it in user, so a reused view does not wait for the new
     * response.
     */
    fun refreshProfile() {

        // A guest id is swapped for the current user id
        if (uid == UserPrefs.getGuestUid(requireContext())) {
            uid = UserPrefs.getUid(requireContext())
        }
        uid?.let {
            // The second argument is true here and false for forced refreshes.
            profileViewModel.getProfileData(it, true, arguments?.getString("postId"))
        }

        binding.progressBar.visibility = View.VISIBLE

        val userResponse = profileViewModel.userProfile.value

        if (userResponse != null) {
            onProfileResponseReceived(userResponse)
            user = userResponse
        }
    }

    /**
     * Draws one profile response: null opens a sheet that cannot be cancelled, whose OK goes back;
     * otherwise the login container is hidden and the list's first items are built.
     */
    fun onProfileResponseReceived(user: User?) {
        // Skipped when detached, since requireActivity and childFragmentManager would throw.
        if (!isAdded) return
        if (user == null) {
            val activity = requireActivity()
            val string = activity.getString(R.string.profile_not_found)
            GenericBottomSheet.newInstance(
                activity,
                null,
                SpannableString(string),
                activity.getString(R.string.okay),
                cancelable = false,
                listener = ProfileNotFoundListener(activity)
            ).show(activity.supportFragmentManager, "GenericBottomSheet")
            return
        }
        binding.loginContainer.visibility = View.GONE
        val feedConfigList = ArrayList<com.android.zero.common.base.data.WidgetDataConfig>()
        feedConfigList.add(ProfileWidgetDataConfig(user.userId, "profile",
            user))

        // A single tab gets no strip, so with one tab initialList holds only the header.
        if (user.tabs.isNotNullOrEmpty() && (user.tabs?.size ?: 0) > 1) {
            // Each strip item gets a new random id.
            feedConfigList.add(ProfileTabsDataConfig(UUID.randomUUID().toString(),user.userId,
                "profile_tabs", user.tabs)
            )
        }

        val userId = user.userId
        // A blocked user gets a null request, so the list shows only the header and tabs.
        // Otherwise the selected tab's url is loaded; if no tab is selected the first is marked
        // selected, which changes user.tabs itself.
        val request = if (user.isBlocked) null else run {
            val tabs = user.tabs

            if (tabs != null && tabs.isNotNullOrEmpty()) {
                val selectedTab = tabs.firstOrNull { it.isSelected } ?: run {
                    tabs[0].isSelected = true
                    return@run tabs[0]
                }

                val url = selectedTab.url
                // Joins the url to the API base URL with exactly one slash. "/p" and "p" both give
                // apiBaseUrl + "/p". An empty url gives Request(null).
                val requestUrl = if (url.isNullOrEmpty()) null
                    else if (url.startsWith("/")) "${ApiConfig.apiBaseUrl}$url" else "${ApiConfig.apiBaseUrl}/$url"
                Request(requestUrl)
            } else {
                // With no tabs the user's posts are loaded; for userId 42 this is apiBaseUrl +
                // "/v1/user/42/posts".
                Request("${ApiConfig.apiBaseUrl}/v1/user/${userId}/posts")
            }
        }


        // userIdForTabs follows the same rule as the strip item: set only for more than one tab.
        val argument = FeedListArgument(
            request = request, listOrientationType = 1,
            initialList = feedConfigList, userIdForTabs = if ((user.tabs?.size ?: 0) > 1) user.userId else null)

        val transaction = childFragmentManager
        val listFragment = ListFeedFragment()
        val args = Bundle()
        args.putParcelable("arg", argument)
        listFragment.arguments = args
        // Every response replaces the ListFeedFragment in flListFragment, including the redraw
        // after a block or unblock.
        transaction.addFragmentToViewWithAnimation(
            listFragment, binding.flListFragment, false, false, 0, 0
        )
    }

    /**
     * Returns true for the three handled items and false for a null item or any other, so those
     * reach other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.report_abuse -> {
                // The shown user's id goes into the report deep link; with no user the query
                // carries the text null.
                DeepLinkHandler.handleDeepLink("https://reports.example/app/report?reportedId=${user?.userId}")
            }

            R.id.block -> {
                if (user?.userId != null) {
                    val scope = CoroutineScope(Job() + Dispatchers.IO)
                    val user1 = user
                    if(user1!= null){
                        val context = context?: return true
                        // The last argument is true while the user is not yet blocked; on confirm
                        // the local flag is flipped and the profile redrawn, which drops the feed
                        // request when blocked and brings it back when unblocked.
                        UserActionHelper.showBlockConfirmation(
                            context,
                            user?.userId!!,
                            scope,
                            !user?.isBlocked!!
                        ) { confirmed ->
                            if (confirmed) {
                                // Toggle the blocked state and redraw the profile
                                if (!user?.isBlocked!!) {
                                    user?.isBlocked = true
                                } else{
                                    user?.isBlocked = false
                                }

                                onProfileResponseReceived(user)

                            }
                        }
                    }

                }
            }
            // Adds utm params to the profile url and shortens it, then fills the
            // profile_share_link format string plus the short link with the user's name and copies
            // the result.
            R.id.copy_profile_ink -> {
                try {
                    context?.let { it ->
                        val link = profileUrl(user?.userId)
                            .addUtmParams("profile", "copy_link", "fm")
                        createShortLink(it, link) { shortLink ->
                            val clipboardManager =
                                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clipData = ClipData.newPlainText(
                                context?.getString(R.string.profile),
                                String.format(
                                    context?.getString(R.string.profile_share_link) + " " +
                                            shortLink,
                                    user?.name ?: ""
                                )
                            )

                            // The toast and the profile_link_share event happen only when the
                            // clipboard service was obtained.
                            clipboardManager?.let {
                                it.setPrimaryClip((clipData))
                                context?.let{ it1 -> it1.showShortToast("Profile link copied.") }
                                eventTracker.logEvent(eventName = "profile_link_share")
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> return false
        }

        return true
    }
}
