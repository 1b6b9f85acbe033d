/*
 * Shows a settings screen and routes each tap on its rows to a deep link, a new activity, a
 * fragment opened over the content area, or a change to a stored preference. onCreateView looks up
 * every required child view, builds the binding from them and attaches this fragment as the click
 * listener, so every row ends up in the single onClick dispatcher. onResume then resets visibility
 * and switch states from stored preferences each time the screen returns to the front.
 * onViewCreated attaches an observer to the view model's custom list. The binding must exist
 * before onResume or onViewCreated touch it, and only onCreateView assigns it.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.views.ZeroTextView
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.onboard.ui.CheckUserLocationActivity
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.viewmodels.SettingsViewModel

import app.share.AnalyticsTracker
import app.share.ApiConfig
import app.share.sendEmail
import app.share.shareApp
import app.share.TransitionType
import app.share.UserActionHelper
import app.share.UserPrefs
import app.share.WebUtils
import app.share.setSafeClickListener
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.share.setPaddingWithDummyBars
import app.ui.base.BaseFragment
import app.helpers.reportException
import app.helpers.showToast
import app.permission.DeepLinkHandler
import app.lantevia.LanteVia
import app.feed.ui.ReactionInfoFragment
import app.ui.binding.FragmentSettingBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener, so every registered view reaches onClick, which chooses a branch
 * by the view id; ids without a branch do nothing.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned only after all required child views are found in onCreateView; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingBinding
    /**
     * Time of the last log share from the footer, compared against a one second window so repeated
     * taps do not start several shares.
     */
    private var lastClickTime = 0L
    /**
     * Footer taps counted toward the log share; it is never reset, so once it passes three it only
     * grows again when a tap falls inside the one second window.
     */
    private var clickCount = 0

    /**
     * Created on first use and scoped to this fragment, so the same instance survives
     * configuration changes while the fragment exists.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.update_profile_txt -> {
                DeepLinkHandler.handleDeepLink("https://www.portal.example/edit-profile")
                return
            }

            R.id.change_language_txt -> {
                DeepLinkHandler.handleDeepLink("https://www.portal.example/language")
                return
            }

            R.id.rate_app_txt -> {
                UserActionHelper.rateApp(requireContext())
                return
            }

            R.id.contact_company_txt -> {
                sendEmail(requireContext())
                return
            }

            R.id.adsWithUs -> {
                eventTracker.logEvent("create_ads_clicked", "ads_with_us")
                DeepLinkHandler.handleDeepLink(
                    "https://portal.example/app/promotion?open_chrome=true"
                )
                return
            }

            R.id.refer_friends_txt -> {
                eventTracker.logEvent("share_settings")
                shareApp(requireContext())
                return
            }

            R.id.privacyPolicy -> {
                // The stored language is inserted as a path segment, so the policy page opened
                // depends on the user's current language setting.
                DeepLinkHandler.handleDeepLink(
                    "https://portal.example/" + UserPrefs.getLanguage(requireActivity()) + "/privacy-policy"
                )
                return
            }

            R.id.terms_conditions -> {
                DeepLinkHandler.handleDeepLink("https://portal.example/terms-and-conditions")
                return
            }

            R.id.blockedList -> {
                // Builds a single tab for the shared user list screen: its title text, the blocked
                // users endpoint and the description shown for the list.
                val emptyListText =
                    requireContext().resources.getString(R.string.people_you_blocked)
                val desc =
                    "You won't be able to contact, check posts of these users unless you unblock them"
                val tab = UserListArgument.TabArguments(
                    emptyListText,
                    0,
                    "/v1/user/blockedUsers",
                    desc
                )
                val tabList = ArrayList<UserListArgument.TabArguments>()
                tabList.add(tab)
                val arguments = UserListArgument("", tabList, false)
                // The argument object is passed under the key "pg_args"; the receiving fragment
                // has to read that same key.
                val friendActivity =
                    ReactionInfoFragment().apply {
                        this.arguments =
                            Bundle().apply { putParcelable("pg_args", arguments) }
                    }
                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                    friendActivity,
                    android.R.id.content,
                    true,
                    false,
                    TransitionType.BOTTOM_TO_TOP
                )
                return
            }

            R.id.changeAccount -> {
                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                    ChangeAccountFragment(),
                    android.R.id.content,
                    true,
                    true
                )

                return
            }

            R.id.logout_txt -> {
                // The progress bar appears at once, but logout only starts after a 3000 ms delay
                // on the main thread; the callback hides the bar when doLogOut reports back.
                binding.progressBar.makeVisible()
                eventTracker.logEvent("logout")
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        SettingsViewModel.doLogOut(this) {
                            binding.progressBar.hideView()
                        }
                    },
                    3000L
                )

                return
            }

            R.id.change_location -> {
                // These three flags travel to CheckUserLocationActivity as intent extras, and its
                // result comes back to this fragment under request code 105.
                val bundle = Bundle()
                bundle.putBoolean("no_location_filter", true)
                bundle.putBoolean("request_from_outside", true)
                bundle.putBoolean("update_data_on_server", true)
                val intent = Intent(context, CheckUserLocationActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 105)
                return
            }

            R.id.back_button -> {
                activity?.onBackPressed()
                return
            }

            R.id.setup_widget -> {
                (context as BaseActivity?)?.requestWidgetPinning()
                return
            }

            R.id.becomeCreator -> {
                eventTracker.logEvent("faq_page_open")
                DeepLinkHandler.handleDeepLink(
                    "https://www.portal.example/faq#what-can-i-post"
                )
                return
            }

            R.id.requestBadge -> {
                // Reads the login flag straight from the USER_PREF file; a missing key counts as
                // logged out, which sends the user to login.
                val sharePrefs = requireContext().getSharedPreferences(
                    "USER_PREF",
                    Context.MODE_PRIVATE
                )
                val isUserLoggedIn = sharePrefs.getBoolean("PREF_IS_USER_LOGIN", false)
                if (isUserLoggedIn) {
                    eventTracker.logEvent("badge_page_open")
                    DeepLinkHandler.handleDeepLink(
                        "https://portal.example/app/badge-request?open_chrome=true"
                    )
                } else {
                    val loginContext = requireContext()
                    val sharedPreferences =
                        loginContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    if (!sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)) {
                        try {
                            // Looked up inside the try block so that a failed cast is caught and
                            // reported instead of crashing the click.
                            val activity: BaseActivity =
                                ApplicationContext.activityContext as BaseActivity
                            // Login is opened only if the activity is neither finishing nor
                            // destroyed, and only after a 100 ms delay on the main looper.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        WebUtils.openLoginActivity(
                                            loginContext,
                                            activity,
                                            100
                                        )
                                    },
                                    100
                                )
                            }
                        } catch (e: Exception) {
                            e.reportException()
                        }
                    }
                }
                return
            }

            R.id.enterReferralCode -> {
                DeepLinkHandler.handleDeepLink(
                    "https://portal.example/referral"
                )
                return
            }

            R.id.openDeepLink -> {
                val urlPath = binding.deeplinkUrl.text.toString()
                if (urlPath.contains("changeIp")) {
                    val split = urlPath.split(":")
                    val url = "http://${split[1]}:9000"
                    ApiConfig.apiBaseUrl = url
                    context?.let { it.showToast("IP changed to ${split[1]}") }
                    // Leaves the screen after changing the host; the deep link below is not opened
                    // in this case.
                    requireActivity().onBackPressed()
                    return
                }
                // Any other text is handed to the deep link handler unchanged.
                DeepLinkHandler.handleDeepLink(binding.deeplinkUrl.text.toString())
            }

            R.id.footer -> {
                // Trace: taps one to four only raise clickCount to 4; the fifth tap, with more
                // than 1000 ms since the last share, starts the share. A tap inside that window
                // increments the counter instead.
                if (clickCount > 3 && System.currentTimeMillis() - lastClickTime > 1000L) {
                    lastClickTime = System.currentTimeMillis()
                    val activity = requireActivity() as BaseActivity
                    try {
                        // The share runs on the IO dispatcher in a new scope that is not tied to
                        // the fragment's lifecycle, so it keeps running after the screen closes.
                        // The catch only covers the launch call itself.
                        CoroutineScope(Dispatchers.IO).launch {
                            LanteVia.shareLogs(activity)
                        }
                    } catch (e: Exception) {
                        e.reportException()
                    }
                } else
                    clickCount++
                return
            }

            R.id.loginButton -> {
                val context = requireContext()
                // The result is unused, but the call throws IllegalStateException if the fragment
                // is not attached to an activity.
                requireActivity()
                val bundle = Bundle()
                // The same value, 10001, is passed both as the "request_code" extra and as the
                // request code of startActivityForResult.
                bundle.putInt("request_code", 10001)
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 10001, null)
            }

            R.id.mediaProcessingSwitch, R.id.toggleMediaProcessing -> {
                // The stored flag is the source of truth: it is read, inverted, pushed to the
                // switch and written back. Tapping either the row or the switch therefore flips
                // the state exactly once.
                val sharedPreferences =
                    ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                val value = !sharedPreferences.getBoolean("media_process_switch", false)
                binding.toggleMediaProcessing.isChecked = value
                sharedPreferences.edit {
                    this.putBoolean(
                        "media_process_switch",
                        value
                    )
                }
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned root view itself.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.adsWithUs
        // Each lookup sets missingId before it searches, so when a view is absent, return@run
        // leaves the block with missingId naming that view, and the code after the block throws.
        run {
            val adsWithUs = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.app_name
            val appName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.app_number
            val appNumber = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.back_button
            val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.becomeCreator
            val becomeCreator = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.blockedList
            val blockedList = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.changeAccount
            val changeAccount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.change_language_txt
            val changeLanguageTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.change_location
            val changeLocation = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.contact_company_txt
            val contactCompanyTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.containerList
            val containerList = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.dataSaverMode
            val dataSaverMode = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.dataSaverSwitch
            val dataSaverSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: return@run
            missingId = R.id.deeplinkTestLL
            val deeplinkTestLL = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.deeplinkUrl
            val deeplinkUrl = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.enterReferralCode
            val enterReferralCode = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.footer
            val footer = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.loginButton
            val loginButton = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.logout_txt
            val logoutTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.mediaProcessingSwitch
            val mediaProcessingSwitch = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.openDeepLink
            val openDeepLink = ViewBindings.findChildViewById<ZeroTextView>(view, missingId) ?: return@run
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = com.facebook.R.id.progress_bar
            // This id is looked up from a library's resource class rather than the app's own R.
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.rate_app_txt
            val rateAppTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.refer_friends_txt
            val referFriendsTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.requestBadge
            val requestBadge = ViewBindings.findChildViewById<ZeroTextView>(view, missingId) ?: return@run
            missingId = R.id.setting_toolbar
            val settingToolbar = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = R.id.setup_widget
            val setupWidget = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.terms_conditions
            val termsConditions = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.title_setting
            val titleSetting = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.toggleMediaProcessing
            val toggleMediaProcessing = ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: return@run
            missingId = R.id.update_profile_txt
            val updateProfileTxt = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run

            // The root is cast to ScrollView, so the layout's top-level element must be a
            // ScrollView or this line throws ClassCastException.
            binding = FragmentSettingBinding(
                view as ScrollView, adsWithUs, appName, appNumber, backButton, becomeCreator,
                blockedList, changeAccount, changeLanguageTxt, changeLocation, contactCompanyTxt,
                containerList, dataSaverMode, dataSaverSwitch, deeplinkTestLL, deeplinkUrl,
                enterReferralCode, footer, loginButton, logoutTxt, mediaProcessingSwitch,
                openDeepLink, privacyPolicy, progressBar, rateAppTxt, referFriendsTxt,
                requestBadge, settingToolbar, setupWidget, termsConditions, titleSetting,
                toggleMediaProcessing, updateProfileTxt
            )

            // These rows use setSafeClickListener, while the views from becomeCreator onward use
            // plain setOnClickListener; all of them end up calling onClick.
            binding.updateProfileTxt.setSafeClickListener(this)
            binding.changeLanguageTxt.setSafeClickListener(this)
            binding.rateAppTxt.setSafeClickListener(this)
            binding.contactCompanyTxt.setSafeClickListener(this)
            binding.logoutTxt.setSafeClickListener(this)
            binding.termsConditions.setSafeClickListener(this)
            binding.backButton.setSafeClickListener(this)
            binding.referFriendsTxt.setSafeClickListener(this)
            binding.privacyPolicy.setSafeClickListener(this)
            binding.changeLocation.setSafeClickListener(this)
            binding.blockedList.setSafeClickListener(this)
            binding.enterReferralCode.setSafeClickListener(this)
            binding.changeAccount.setSafeClickListener(this)
            binding.setupWidget.setSafeClickListener(this)
            binding.becomeCreator.setOnClickListener(this)
            binding.requestBadge.setOnClickListener(this)
            binding.openDeepLink.setOnClickListener(this)
            binding.footer.setOnClickListener(this)
            binding.mediaProcessingSwitch.setOnClickListener(this)
            binding.toggleMediaProcessing.setOnClickListener(this)
            binding.adsWithUs.setOnClickListener(this)
            binding.loginButton.setOnClickListener(this)
            // The data saver switch is not routed through onClick; DataSaverCheckListener receives
            // its checked-state changes.
            binding.dataSaverSwitch.setOnCheckedChangeListener(DataSaverCheckListener(this))
            return binding.root
        }
        // Reached only when a required view is missing: the id is turned into its resource name,
        // and the exception reports that name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Skips the refresh when the fragment has been detached, because requireContext and the
        // binding would not be usable then.
        if (!isAdded || context == null)
            return

        // Shows exactly one of the logout row and the login button, based on the current login
        // state.
        if (!UserPrefs.isLoggedIn(requireContext())) {
            binding.logoutTxt.visibility = View.GONE
            binding.loginButton.makeVisible()
        } else {
            binding.logoutTxt.visibility = View.VISIBLE
            binding.loginButton.hideView()
        }

        binding.appName.text = "3.3.6"
        binding.footer.text = getString(R.string.app_tagline)

        // Account switching is offered only when a location is saved and the is_multiple_user flag
        // is true; in every other case the row is hidden.
        if (UserPrefs.getLatLng(ApplicationContext.context) != null) {
            if (UserPrefs.getUserPrefs(ApplicationContext.context)
                    .getBoolean("is_multiple_user", false)
            ) {
                binding.changeAccount.makeVisible()
            } else {
                binding.changeAccount.hideView()
            }
        } else {
            binding.changeAccount.hideView()
        }

        // The widget row is hidden below Android 8.0 (API 26), the level at which the platform
        // added pinning a widget from within an app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.setupWidget.hideView()
        }

        // The deep link test area is hidden on every resume, so its views stay wired up but are
        // not shown.
        binding.deeplinkTestLL.hideView()

        val isMediaProcessEnabled = UserPrefs.isMediaProcessEnabled()
        // Setting isChecked here resyncs the switch with the stored state each time the screen
        // returns to the front.
        binding.toggleMediaProcessing.isChecked = isMediaProcessEnabled

        // If this changes the switch state, the CompoundButton calls DataSaverCheckListener, just
        // as a user toggle would.
        binding.dataSaverSwitch.isChecked = UserPrefs.getUserPrefs(ApplicationContext.context)
            .getBoolean("data_saver_on", false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on onCreateView having assigned the binding; without it this line throws.
        binding.root.setPaddingWithDummyBars()

        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // if the fragment itself is kept.
        settingsViewModel.customList.observe(
            viewLifecycleOwner,
            DrawerItemsObserver(this)
        )
    }

    /**
     * Returns "SettingFragment", which is not the same as the class name.
     */
    override fun getFragmentName(): String = "SettingFragment"

}
