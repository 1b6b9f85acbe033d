/*
 * Shows a full-screen incoming-call card over the lock screen, plays the default ringtone and
 * waits for the user to accept or reject. Accepting reads the "deep_link" extra. If native live is
 * enabled and the link's type is "call", it fills the shared StartLiveIntent fields from the link
 * and the stored user profile, then opens InLiveActivity. Otherwise it opens the link as a web
 * page. Rejecting reports the link's sessionID through CallStatusViewModel. Either choice stops
 * the ringtone, logs an analytics event, closes the task and clears meeting notifications, and
 * onDestroy stops the ringtone again.
 */
package com.android.zero.ui.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.permission.DeepLinkHandler
import app.permission.LiveConfig
import app.share.CommonUtils
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.ui.binding.CardPairBinding
import app.vaccination.states.GsonHelper
import com.android.shuru.live.beforelive.data.MeetingTypes
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.shuru.live.util.ShuruReceiverAudioOnly
import com.android.zero.R
import com.android.zero.call.CallStatusViewModel
import com.android.zero.call.MeetingCallManager
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.service.CallNotificationActionReceiver
import com.bumptech.glide.Glide
import com.google.gson.Gson

@StabilityInferred(parameters = 0)
class IncomingCallActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: CardPairBinding
    lateinit var callStatusViewModel: CallStatusViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )

        // From API 27 the activity has its own methods for showing over the lock screen and waking
        // the display; older versions use only the window flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)

        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        binding = CardPairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extra = intent?.extras
        var text: String? = extra?.getString("TEXT")
        // A missing or empty TEXT extra falls back to the incoming_call string.
        if (text.isNullOrEmpty()) {
            text = getString(R.string.incoming_call)
        }
        callStatusViewModel = ViewModelProviders.of(this).get(CallStatusViewModel::class.java)
        binding.titleText.text = text
        // cardOne is the accept card and gets a green fill with 20dp rounded corners and no
        // stroke.
        binding.cardOne.background = createGradientDrawable(
            colorRes = R.color.chat_green,
            cornerRadius = dpToPxSystem(20f),
            strokeWidth = 0,
            strokeColor = 0,
            context = this,
            startColorString = "#65C466"
        )

        binding.cardOne.setOnClickListener(this)
        binding.cardTwo.setOnClickListener(this)
        val notificationUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        // getDefaultUri returns null when no default ringtone exists, and then nothing plays.
        notificationUri?.let {

            MeetingCallManager.getInstance()
                .playThisAudio(
                    this,
                    notificationUri,
                    true
                ) {
                    // The callback handed to playThisAudio closes the activity together with its
                    // task.
                    finishAndRemoveTask()

                }
        }

        Glide.with(binding.imageOne.context).load(R.raw.ring_lock)
            .into(binding.imageOne)
    }

    override fun onClick(view: View?) {

        // Only cardOne and cardTwo register this listener; a click that matches neither card still
        // reaches the finish steps at the end.
        if (binding.cardOne.id == view!!.id) {

            MeetingCallManager.getInstance().stopAudio(true)

            Log.i("TAG", "onClickExtra: " + intent.extras)
            // The deep_link extra must be present as a String, because the cast throws otherwise.
            val deepLink = intent.extras?.get("deep_link") as String
            val parsed = Uri.parse(deepLink)
            val type = parsed.getQueryParameter("type")
            // For example, with native live enabled, a link carrying type=call&roomTPId=r1&from=u1
            // takes the native path, while type=video goes to the web page.
            if (LiveConfig.isLiveNativeEnabled && type == "call") {
                val roomId = DeepLinkHandler.getPathId(deepLink)
                val hmsId = parsed.getQueryParameter("roomTPId")
                val caller = parsed.getQueryParameter("from")
                val participants = ArrayList<String>()
                // The "from" parameter is required and becomes the only participant.
                participants.add(caller!!)
                val sharedPref =
                    ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                val json: String? = sharedPref.getString("user_object", "")
                // If the user_object entry in USER_PREF is missing or empty, user is null and
                // every UserMetaData field is null.
                val user: User? = if (json.isNullOrEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson<User>(json, User::class.java)
                }

                val name: String? = user?.name
                val imageUrl: String? = user?.imageUrl
                val profession: String? = user?.profession
                val displayLocation: String? = user?.location?.displayLocation
                val metaData = UserMetaData(name, imageUrl, profession, displayLocation)
                Log.i(
                    "TAG",
                    "handleDeepLink: roomId: " + roomId + String.format(", hmsId: %1\$s", hmsId) + String.format(
                        ", callerId: %1\$s",
                        caller
                    )
                )
                // The roomTPId parameter and the path id must both be non-null here; all
                // StartLiveIntent fields are set before InLiveActivity is started.
                StartLiveIntent.roomId = roomId!!
                StartLiveIntent.msRoomId = hmsId!!
                StartLiveIntent.rolesTypes = ShuruReceiverAudioOnly
                StartLiveIntent.liveSelfUser = LiveConfig.buildLiveSelfUser()
                StartLiveIntent.participants = participants
                StartLiveIntent.meetingTypes = MeetingTypes.Companion.CALL
                StartLiveIntent.isOpen = false
                StartLiveIntent.metaData = Gson().toJson(metaData)

                // The launch goes through the activity stored in ApplicationContext rather than
                // this one, which finishes right after.
                val activity = ApplicationContext.activityContext as Activity
                val intent = Intent(activity, InLiveActivity::class.java)
                activity.startActivity(intent)
            } else {
                DeepLinkHandler.openTrustedWebActivity(deepLink)
            }
            stopRingtone()
            analytics.logEvent("call_accepted")

        } else if (binding.cardTwo.id == view.id) {
            // The ringtone stops first, and a rejection is sent only when the link has a sessionID
            // parameter.
            stopRingtone()
            val deepLink = intent.extras?.get("deep_link") as String
            val parsed = Uri.parse(deepLink)
            val callStatusToken = parsed.getQueryParameter("sessionID")
            callStatusToken?.let { callStatusViewModel.callRejected(it) }

            analytics.logEvent("call_rejected")
        }
        // Every click ends here by closing the task and cancelling meeting notifications.
        finishAndRemoveTask()
        CommonUtils.cancelMeetingNotifications()
    }

    /**
     * Stops the MeetingCallManager audio and also broadcasts STOP_RING_TONE to
     * CallNotificationActionReceiver, setting it as both the action and the ACTION_TYPE extra; a
     * failure to send is printed and ignored. Repeated calls just send the stop again.
     */
    fun stopRingtone() {
        MeetingCallManager.getInstance().stopAudio(true)
        try {
            val intent =
                Intent(ApplicationContext.context, CallNotificationActionReceiver::class.java)
            intent.putExtra(
                "ACTION_TYPE",
                "STOP_RING_TONE"
            )
            intent.action = "STOP_RING_TONE"
            sendBroadcast(
                intent
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ringtone however the activity ends, including through the playback callback.
        stopRingtone()
    }

}
