/*
 * Shows the user's own call link and lets them copy it, share it through WhatsApp, or open it as a
 * deep link. onCreateView inflates the binding and then calls initUI. initUI loads the cached user
 * from the USER_PREF shared preferences. For a non-anonymous user it also observes
 * ProfileViewModel and requests a fresh profile, which replaces the cached one. Every tap goes to
 * onClick, where the copy, WhatsApp and preview actions first check the PREF_IS_USER_LOGIN flag
 * and, when it is unset, show a login sheet instead of acting. The user field is the state shared
 * between loading and clicking.
 */
package com.android.zero.call

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.User
import com.android.zero.profile.ProfileViewModel

import app.ui.base.BaseFragment
import app.ui.binding.MyCallLinkBinding as FragmentMyCallLinkBinding
import app.permission.DeepLinkHandler
import app.helpers.isCurrentAccount
import app.helpers.loadImage
import app.helpers.reportException
import app.vaccination.states.GsonHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.share.AnalyticsTracker
import app.share.AppConfigHelper
import app.share.CommonUtils
import app.share.EventTracker
import app.share.dpToPxSystem
import app.share.createGradientDrawable
import app.share.UserPrefs

class MyCallLinkFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentMyCallLinkBinding

    private val profileViewModel: ProfileViewModel  by viewModel()
    /**
     * Null until initUI reads the cached user. It is replaced by each non-null profile the view
     * model emits, and every click action reads it.
     */
    var user: User?= null


    /**
     * Fills the link text from the fragment's user field rather than from the parameter. The
     * observer in initUI assigns that field just before calling, so both hold the same profile.
     */
    private fun onProfileResponseReceived(user: User) {
        this.user?.run {
                  // Comparing isAnon to false means a null flag counts as anonymous and shows the
                  // login prompt.
                  if (this.isAnon == false) {
                      binding.callLinkText.setText(this.callLink)
                  } else {
                      binding.callLinkText.setText(getString(R.string.login_to_continue))
                  }
              } ?: run {
                  binding.callLinkText.setText(getString(R.string.login_to_continue))
              }
    }



    fun initUI() {
        val prefs = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // An empty stored string, which is also the default when nothing is saved, yields null
        // instead of being handed to Gson.
        user = prefs.getString("user_object", "")?.run {
            if(this.isEmpty())
                return@run null
            GsonHelper.fromJson(this, User::class.java)
        }

        binding.viewContactCard.setText(Html.fromHtml(this.context?.getString(R.string.view_call_card)))
        binding.introImage.loadImage(getString(R.string.shuru_baat_link))
        binding.callLinkText.setBackground(createGradientDrawable(R.color.grey_F4F4F4, dpToPxSystem(10f),
                dpToPxSystem(1f),R.color.grey_CECECE, requireContext()))
        binding.copyLink.setBackground(createGradientDrawable(0, dpToPxSystem(50f),
            dpToPxSystem(1f), R.color.transparent_black_60, requireContext()))
        binding.whatsappButton.setBackground(createGradientDrawable(R.color.whatsapp_green,
                dpToPxSystem(50f), 0, 0, requireContext()))

        user?.run{
            // Only a cached user whose isAnon is exactly false triggers a profile fetch. A null or
            // anonymous user keeps the static view and the login text.
            if(isAnon == false) {
                // isAdded skips emissions that arrive after the fragment is detached. The profile
                // is persisted only when isCurrentAccount accepts its userId, so another account's
                // profile does not overwrite the saved user.
                profileViewModel.userProfile.observe(viewLifecycleOwner) { user ->
                    if (isAdded && user != null) {
                        this@MyCallLinkFragment.user = user
                        onProfileResponseReceived(user)
                        if(isAdded && requireContext().isCurrentAccount(user.userId)) {
                            UserPrefs.saveUser(requireContext(), user)
                        }
                    }
                }
                // Fetches the profile for the cached userId. The result reaches the observer
                // registered above.
                profileViewModel.getProfileData(this.userId, false, null)
            }
        }

        eventTracker.logEvent("call_link_my_page")
    }

    override fun onClick(view: View?) {
        // Set to false when the login check fails, so the branch's action is skipped once the
        // login sheet has been scheduled.
        var loginFlagInPref =  true
        if (view?.id == R.id.copyLink) {
            val prefs = requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val isLogin = prefs.getBoolean("PREF_IS_USER_LOGIN", false)
            if (!isLogin) {
                try {
                    // prompt login on the current activity shortly after the click
                    val activity = ApplicationContext.activityContext as BaseActivity
                    // The cast above throws if the current activity is not a BaseActivity. That
                    // exception is reported and the action is still skipped. The sheet is posted
                    // 100 ms later on the main looper, and only when the activity is neither
                    // finishing nor destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, requireContext()) }, 100L)
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                loginFlagInPref = false
            }
            if (loginFlagInPref)
                user?.run {
                    // Text from the app config takes precedence over the string resource. The
                    // copied clip is that text, a newline, then the call link, so "Call me" plus
                    // the link becomes two lines.
                    val shareText = AppConfigHelper.appConfig?.shareTextData?.myLinkText
                        ?: this@MyCallLinkFragment.requireContext().getString(R.string.my_call_link_share_string)
                    val message = StringBuilder(shareText).append("\n").append(this.callLink)
                    val clipboard: ClipboardManager = this@MyCallLinkFragment.requireContext().getSystemService(
                            Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Call Link", message)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this@MyCallLinkFragment.requireContext(), this@MyCallLinkFragment.requireContext().resources.getText(R.string.link_copied)
                            , Toast.LENGTH_SHORT).show()
                    EventTracker.trackEvent("call_link_mcopy", false)
                }
        }
        else if(view?.id == binding.whatsappButton.id) {
            val prefs = requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val isLogin = prefs.getBoolean("PREF_IS_USER_LOGIN", false)
            if (!isLogin) {
                try {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, requireContext()) }, 100L)
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                loginFlagInPref = false
            }
            if (loginFlagInPref)
                // Sharing is handed to CommonUtils.shareCallLink with the whole user object, and
                // only runs when the login check passed.
                user?.run {
                    CommonUtils.shareCallLink(requireContext(),this)
                }
        }
        else if(view?.id == R.id.ivBackButton){
            requireActivity().onBackPressed()
        }
        else if(view?.id == R.id.viewContactCard || view?.id == binding.callLinkText.id){
            val prefs = requireContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val isLogin = prefs.getBoolean("PREF_IS_USER_LOGIN", false)
            if (!isLogin) {
                try {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, requireContext()) }, 100L)
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                loginFlagInPref = false
            }
            if (loginFlagInPref)
                // Opens the user's own link through the deep-link handler as a preview. Nothing
                // happens when callLink is null.
                user?.callLink?.let {
                    DeepLinkHandler.handleDeepLink(it)
                    EventTracker.trackEvent("call_link_test", false)
                }
        }
    }

    override fun getFragmentName(): String {
        return "MyCallLinkFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI, because initUI writes to its views. Click
        // listeners are attached afterwards.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_call_link, container, false
        )
        initUI()
        setOnClickListeners()
        return binding.root
    }

    fun setOnClickListeners() {
        // Every listener is this fragment, so onClick dispatches on the view id.
        binding.copyLink.setOnClickListener(this)
        binding.whatsappButton.setOnClickListener(this)
        binding.ivBackButton.setOnClickListener(this)
        binding.viewContactCard.setOnClickListener(this)
        binding.callLinkText.setOnClickListener(this)
    }
}
