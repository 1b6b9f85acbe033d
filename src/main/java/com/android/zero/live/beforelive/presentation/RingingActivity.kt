/*
 * Shows the outgoing-call screen while the callee's phone rings, and runs the call from start to
 * hang-up. onCreate takes one of two paths. On the normal path it inflates the layout, reads the
 * callee from the "RECEIVER" extra and calls initUI, which starts the call through
 * StartCallCoroutine for the signed-in user stored in preferences. When the "EndCall" extra is
 * true it only runs endCallAndGoHome and finishes. Call state lives in shared singletons
 * (CallToUser, StartLiveIntent, CommonViewModel), which endCallAndGoHome resets, and
 * CommonViewModel.makeItMissCall closes the screen when the call goes unanswered.
 */
package com.android.zero.live.beforelive.presentation

import android.app.Activity
import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.live.coroutines.DisconnectCallCoroutine
import app.live.coroutines.RingingActivityBase
import app.live.coroutines.StartCallCoroutine
import app.helpers.showToast
import app.share.ApiConfig
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.vaccination.states.GsonHelper
import app.permission.LiveConfig
import kotlinx.coroutines.Job
import app.net.gzip.ApiClient
import app.ui.binding.BaseRowBinding
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.call.MeetingCallManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.ZeroTextView
import com.android.zero.feed.data.models.User
import com.android.zero.live.inlive.presentation.InLiveViewModel
import com.android.zero.service.OngoingCallService
import com.android.zero.viewmodels.CommonViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RingingActivity : RingingActivityBase(), View.OnClickListener {
    /**
     * Holds views found by findCachedView, keyed by view id, for the lifetime of this activity.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Set only on the normal onCreate path; the "EndCall" path never inflates it, so code that can
     * run on both paths must check isInitialized first.
     */
    lateinit var binding: BaseRowBinding
    lateinit var ringingViewModel: RingingViewModel


    private fun initUI() {
        Log.i("RingingActivity", "initUI: 1")

        // When onCreate got no "RECEIVER" extra, the callee is rebuilt from the shared CallToUser
        // values.
        if (user == null)
            user =
                User(
                    name = CallToUser.name,
                    userId = CallToUser.userId,
                    imageUrl = CallToUser.userImage,
                    profession = CallToUser.profession
                )

        binding.userName.text = user?.name?.trim()
        binding.userImage.bindUser(user!!, 50)
        // Cut to 25 characters before the location is added. For example, a 30-character
        // profession keeps its first 25, then becomes "<25 chars>  • <location>".
        var builder = user?.getColoredProfessionText()!!
        if (builder.length > 25) {
            builder = builder.subSequence(0, 25) as SpannableStringBuilder
        }
        user?.location?.displayLocation?.let {
            if (builder.isNotEmpty()) {
                builder.append("  \u2022 $it")
            } else {
                builder.append(it)
            }
        }

        (findCachedView(R.id.locationAndProfession) as ZeroTextView).text = builder

        // To show connecting state
        showConnectingState()
        binding.callButton.background = createGradientDrawable(R.color.green_connect, dpToPxSystem(100f), dpToPxSystem(0f), 0, this)
        val rational = Rational(9, 16)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                setPictureInPictureParams(PictureInPictureParams.Builder().setAspectRatio(rational).build())
            } catch (e: Exception) {
                // picture-in-picture may be unavailable on this device
            } catch (e: NoClassDefFoundError) {
                // picture-in-picture may be unavailable on this device
            }
        }
        // Built before the call is started below.
        goLiveViewModel.selfUser = LiveConfig.buildLiveSelfUser()
        val mSharedPreferences: SharedPreferences =
            ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            )

        // The signed-in caller read from preferences; it shadows the user property, which holds
        // the callee.
        val user: User?
        val userJson: String? =
            mSharedPreferences.getString("user_object", "")

        user = if (userJson.isNullOrEmpty()) {
            null
        } else {
            GsonHelper.fromJson(
                userJson,
                User::class.java
            )
        }

        // The call is started only when a stored caller exists; with an empty or missing
        // "user_object", nothing is launched.
        user?.also {
            try {
                lifecycleScope.launch {
                    StartCallCoroutine(this@RingingActivity, it).run()
                }
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Scans the running services and stops OngoingCallService only if it is found among them.
     */
    private fun stopOngoingCallService() {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (OngoingCallService::class.java.name == service.service.className) {
                serviceRunning = true
                break
            }
        }
        if (serviceRunning) {
            stopService(Intent(this, OngoingCallService::class.java))
        }
    }

    /**
     * The extras tell the service that this is a ringing call and give it the callee's name from
     * CallToUser.
     */
    fun startOngoingCallService() {
        val name = CallToUser.name
        val intent = Intent(this, OngoingCallService::class.java)
        intent.putExtra("classFlag", 1)
        intent.putExtra("callType", "Ringing Call")
        intent.putExtra("callerName", name)
        startService(intent)
    }

    val inLiveViewModel by viewModels<InLiveViewModel>()
    val goLiveViewModel by viewModels<GoLiveViewModel>()

    /**
     * Any result code of 100 from a child activity also closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100) {
            finish()
        }
    }

    var user: User? = null

    /**
     * super is not called, so the screen is not finished. On API 26+ it shrinks to
     * picture-in-picture while HomeActivity opens, and the call keeps going.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        if (view == binding.mic) {
            // A true result shows the mic-off icon; false or null shows the mic-on icon.
            val isMuted = inLiveViewModel.muteLocalPeer()
            if (isMuted == true) (findCachedView(R.id.mic) as ImageView).setImageResource(R.drawable.ic_mic_off)
            else (findCachedView(R.id.mic) as ImageView).setImageResource(R.drawable.ic_mic_on)
        } else if (view == binding.callButton) {
            showConnectingState()
        } else if (view == binding.callDisconnect) {
            lifecycleScope.launch {
                endCallAndGoHome()
            }
        }
    }

    /**
     * Stops local audio and the call timer, then starts the disconnect in a new Main scope that is
     * not tied to this activity's lifecycle. It asks the server to cancel the session, then resets
     * the shared call state, stops the ongoing-call service and opens HomeActivity. The returned
     * value is whatever the disconnect coroutine has stored in disconnect by the time the method
     * returns.
     */
    suspend fun endCallAndGoHome(): Any? {
        MeetingCallManager.getInstance().stopAudio()
        CommonViewModel.stopTimer()
        var disconnect: Any? = null
        try {
            CoroutineScope(Dispatchers.Main + Job()).launch {
                val closed = Ref.BooleanRef()
                DisconnectCallCoroutine(closed, this@RingingActivity).run()
                disconnect = closed.element
            }
            // If this request throws, the error is logged and the cleanup below still runs.
            ApiClient.getService(ApiConfig.apiBaseUrl)
                .cancelMeetingSession(StartLiveIntent.roomId)
        } catch (exception: Exception) {
            Log.e("RingingActivity", "cancelMeetingSession failed", exception)
        }
        // Runs after the cancel request, so StartLiveIntent.roomId is still set when the request
        // reads it. Failures in this cleanup are ignored.
        try {
            CallToUser.resetValue()
            StartLiveIntent.resetValues()
            stopOngoingCallService()
            startActivity(Intent(this, HomeActivity::class.java))
        } catch (e: Exception) {
        }
        return disconnect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ringingViewModel = ViewModelProvider(this).get(RingingViewModel::class.java)
        val state = intent
        // The "EndCall" extra lets other components reuse this activity just to hang up, without
        // showing any UI.
        val endCall = state.getBooleanExtra("EndCall", false)
        if (endCall) {
            lifecycleScope.launch {
                endCallAndGoHome()
                finish()
            }
            // endCallAndGoHome opens HomeActivity once its cleanup succeeds, then this screen
            // finishes.
        } else {
            binding = BaseRowBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // May be null; in that case initUI falls back to CallToUser.
            user = intent.getParcelableExtra<User?>("RECEIVER")

            // Only a true value changes the status text; false leaves it unchanged.
            inLiveViewModel.isRinging.observe(this, Observer {
                if (it) {
                    binding.callStatus.text = "Phone is Ringing..."
                }
            })


            binding.callDisconnect.setOnClickListener(this)
            binding.mic.setOnClickListener(this)
            binding.callButton.setOnClickListener(this)


            initUI()
        }
        // Picture-in-picture params are set on both paths, so even the "EndCall" path can shrink
        // into picture-in-picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val aspectRatio = Rational(9, 16)
            val pipModes = PictureInPictureParams.Builder()
            pipModes.setAspectRatio(aspectRatio)
            setPictureInPictureParams(pipModes.build())
        }

    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) super.onPictureInPictureModeChanged(
            isInPictureInPictureMode,
            newConfig
        )
        // Needed because the "EndCall" path never inflates binding.
        if (!::binding.isInitialized) return
        if (isInPictureInPictureMode) binding.addTpContactLl.hideView() else binding.addTpContactLl.makeVisible()
    }


    override fun onStart() {
        super.onStart()
    }


    /**
     * Swaps the call button for the mic and disconnect controls. It also observes the shared
     * missed-call flag, which runs both from initUI and from each press of the call button.
     */
    private fun showConnectingState() {
        binding.mic.makeVisible()
        binding.callDisconnect.makeVisible()
        binding.callButton.hideView()
        binding.callStatus.text = "Phone is connecting..."
        binding.mic.setGradientBackground(R.color.blue_4686c6,
           dpToPxSystem(100f), 0, 0)
        // When the flag turns true, the screen shows a toast and status text, then finishes.
        CommonViewModel.makeItMissCall.observe(this) {
            if (it) {
                this.showToast("${user?.name} is unable to answer your call."
                )

                (findCachedView(R.id.callStatus) as TextView).text = "${user?.name} is unable to answer your call"
                lifecycleScope.launch {
                }
                // Resets the shared flag, because LiveData replays its last value to new
                // observers; without this, a later ringing screen would close at once.
                CommonViewModel.makeItMissCall.postValue(false)
                finish()
            }
        }


    }

    companion object {
        /**
         * Passes the callee under "RECEIVER", which onCreate reads, and starts the screen with
         * request code 100.
         */
        fun launch(user: User, activity: Activity) {
            val intent = Intent(activity, RingingActivity::class.java)
                .putExtra("RECEIVER", user)
            activity.startActivityForResult(intent, 100)
        }
    }

    /**
     * Returns the cached view or looks it up. Only non-null lookups are stored, so a missing id is
     * searched again on the next call.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = findViewById<View>(id)
        if (found != null) viewCache[id] = found
        return found
    }

}
