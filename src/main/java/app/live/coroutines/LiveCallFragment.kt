/*
 * Shows one user's profile header with call, join-live and share buttons, and starts an outgoing
 * call once the microphone permission is granted. onViewCreated puts the "user" argument into the
 * LiveCallViewModel's user LiveData and then fetches a fresh copy, so both values render through
 * the same observer. Every tap goes through onClick. The call path checks RECORD_AUDIO, then
 * startCall fills the shared CallToUser fields before launching RingingActivity. Each denied
 * permission request raises a counter in shared preferences, and onClick reads it to switch from
 * the system prompt to app settings.
 */
package app.live.coroutines

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.helpers.showToast
import app.net.gzip.ApiClient
import app.permission.DeepLinkHandler
import app.profile.ProfileShareFragment
import app.share.ApiConfig
import app.share.PermissionConstants
import app.share.openAppSettings
import app.share.dpToPxSystem
import app.share.setGradientBackground
import app.share.openFragment
import app.ui.binding.StoryHeaderBinding
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.views.ZeroTextView
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView
import com.android.zero.live.beforelive.presentation.GoLiveViewModel
import com.android.zero.live.beforelive.presentation.LiveCallViewModel
import com.android.zero.live.beforelive.presentation.RingingActivity
import com.android.zero.live.inlive.presentation.InLiveViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LiveCallFragment : GoLiveFragmentBase(R.layout.live_call_fragment), View.OnClickListener {
    lateinit var binding: StoryHeaderBinding
    lateinit var viewModel: LiveCallViewModel
    /**
     * Stays null until onViewCreated, and is then replaced by each value the observer receives, so
     * clicks act on the latest fetched copy.
     */
    var user: User? = null
    private val goLiveViewModel: GoLiveViewModel by viewModels()
    /**
     * Its isRoomConnected flag blocks a new call while another room is connected.
     */
    private val inLiveViewModel: InLiveViewModel by viewModels()

    override fun onClick(view: View) {
        if (view == binding.call) {
            var hasAudioPermission: Boolean
            val context = ApplicationContext.context
            // The file name and key must match the ones written in
            // onRequestPermissionsResult, or the denial count never grows.
            val persistPreferences = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            val deniedCount = persistPreferences.getInt("audio_per_denied_count", 0)
            // Checked against the application context, so the result does not depend on this
            // fragment being attached.
            hasAudioPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            // A missing permission never starts a call on this tap; a grant from the system dialog
            // reaches startCall through onRequestPermissionsResult with request code 1073.
            if(!hasAudioPermission) {
                // Denied twice or more: ask the user to grant it from the app settings
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && deniedCount >= 2) {
                    openAppSettings(requireActivity(), "Audio information Required")
                } else {
                    requestPermissions( PermissionConstants.MEDIA_RECORDER_PERMISSION, 1073)
                }
            }
            // The flag is not re-read after the request, so only an earlier grant gets here.
            if(hasAudioPermission) {
                if (!inLiveViewModel.isRoomConnected) {
                    startCall()
                } else {
                    this.context?.let { it.showToast("You are on another call ") }
                }
            }
        } else if (view == binding.joinLive) {
            // The click listeners are attached only inside the user observer, so this runs after
            // user has been assigned.
            if (user!!.isLive) {
                DeepLinkHandler.handleDeepLink(user!!.cUrl)
            } else {
                context?.let {
                    it.showToast("" + user?.name +
                                " is not live now, try again later")
                }
            }
        } else if (view == binding.share) {
            val context = ApplicationContext.activityContext
            // The share screen is added over android.R.id.content on the back stack, which
            // requires the current activity context to be a BaseActivity.
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            val shareUser = user!!
            val newFragment = ProfileShareFragment()
            newFragment.arguments = Bundle().apply {
                putParcelable("user_args", shareUser)
                putString("uid", shareUser.userId)
            }
            fragmentManager.openFragment(
                newFragment, android.R.id.content,
                addToBackStack = true
            )
        }
    }

    private fun startCall() {
        // Repeated here because onRequestPermissionsResult calls startCall directly, without going
        // through onClick.
        if (inLiveViewModel.isRoomConnected) {
            context?.let { it.showToast("You are on another call") }
            return
        }
        if(user!=null) {
            // A user who is live can't be called; the toast points to the join button instead.
            if(user!!.isLive) {
                context?.let {
                it.showToast(user!!.getCapitalName()+" is doing a Live Show, Please join Live") }
            } else {
                // CallToUser is filled before RingingActivity starts; location and profession may
                // be stored as null.
                CallToUser.name = user!!.name
                CallToUser.userId = user!!.userId
                CallToUser.location = user?.location?.displayLocation
                CallToUser.userImage = user!!.imageUrl
                CallToUser.profession = user?.profession
                val ctx = ApplicationContext.activityContext as Activity
                RingingActivity.launch(user!!, ctx)
            }
        }
    }

    override fun getFragmentName(): String {
        return LiveCallFragment::class.java.simpleName
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1073 -> {
                // Empty results, as when the request is interrupted, count as a denial and raise
                // the counter.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCall()
                } else {
                    var persistPreferences = requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    // Example: a stored count of 1 becomes 2, so the next tap on Android 11+ opens
                    // app settings instead of prompting.
                    var deniedCount = persistPreferences.getInt("audio_per_denied_count", 0)
                    persistPreferences =
                        requireContext().getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    persistPreferences.edit()
                        .putInt("audio_per_denied_count", deniedCount + 1)
                        .apply()
                    context?.let {
                        it.showToast("Audio permission is required to make a call")
                    }
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, which overwrites any other label the button had.
        binding.call.text = "Call"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = StoryHeaderBinding.bind(view)
        // With no user argument, the else branch at the end goes back.
        user = arguments?.getParcelable("user")
        if (user != null) {
            viewModel = ViewModelProvider(this)[LiveCallViewModel::class.java]
            // Seeding the LiveData first lets the observer draw the argument user at once, before
            // the network copy arrives.
            viewModel.user.setValue(user)
            viewModel.user.observe(viewLifecycleOwner, Observer { userResponse: User? ->
                user = userResponse
                // Listeners are set again on every emission; setting the same listener more than
                // once has no extra effect.
                binding.call.setOnClickListener(this)
                binding.joinLive.setOnClickListener(this)
                binding.share.setOnClickListener(this)
                binding.share.setGradientBackground(0,
                    50,
                    2,
                    R.color.black_37474F
                )
                if (user != null) {
                    binding.nameText.text = user!!.getCapitalName()
                    StoryUserImageView.bindUser(binding.userImage, user!!, 50)
                    binding.callReason.text = user!!.currentReason
                    // Live users get a red reason text and an enabled join icon; otherwise the
                    // call button is green and the join icon is the disabled one.
                    if (user!!.isLive) {
                        binding.callReason.setTextColor(resources.getColor(R.color.red_light))
                        binding.call.setGradientBackground(R.color.title_color, 50)
                        binding.joinLive.setGradientBackground(R.color.black, 50)
                        binding.joinLive.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_go_live, 0, 0, 0
                        )
                    } else {
                        binding.callReason.setGradientBackground(R.color.edit_text_background, 20, 0, 0
                        )
                        binding.call.setGradientBackground(R.color.whatsapp_green, 50)
                        binding.joinLive.setGradientBackground(R.color.title_color, 50)
                        binding.joinLive.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_go_live_disable, 0, 0, 0
                        )
                    }
                    // Looked up through the view instead of the binding, so it fails if the layout
                    // has no view with this id.
                    val locationAndOccupationTextView = requireView().findViewById<ZeroTextView>(
                        R.id.locationAndProfession
                    )
                    locationAndOccupationTextView.setText(user?.getColoredProfessionAndLocationText())
                }
            })

            // Runs in the ViewModel's scope; the result goes through LiveData, and the observer
            // only delivers it while the view lifecycle is active.
            viewModel.viewModelScope.launch {
                // Read from the argument user before the fetch replaces it.
                val userId = user!!.userId
                try {
                    val service = ApiClient.getService(ApiConfig.apiBaseUrl)
                    val response = service.fetchUser(userId, false, null)
                    viewModel.user.setValue(response)
                } catch (e: Exception) {
                    // On failure the argument user stays shown.
                    if (e is CancellationException) throw e
                }
            }
        } else {
            val activity = activity
            // Without a user there is nothing to show, so the screen goes back.
            activity?.onBackPressed()
        }
    }
}
