package com.android.zero.live.inlive.presentation

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.audio.MsRtcChannelConfig
import app.inlive.InLiveActivityBase
import app.live.views.LiveGridItemView
import app.live.views.OnlyCallSetupContinuation
import app.live.views.addLocalSurfaceCoroutine
import app.live.views.addRemoteSurfaceCoroutine
import app.live.views.endCallCoroutine
import app.ui.binding.ActivityInLiveBinding
import com.android.shuru.live.beforelive.data.CallToUser
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.zero.R
import com.android.zero.call.MeetingCallManager
import com.android.zero.feed.data.models.User
import com.android.zero.service.OngoingCallService
import com.google.gson.Gson
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * The live / in-call screen. Its openers (DeepLinkHandler's "meeting" link, the incoming-call and
 * ringing screens, ClickDispatcher, the start-live coroutine) fill StartLiveIntent, then start it;
 * the ongoing-call notification's "End Call" action opens it with the extra "EndCall".
 * The room's events are handled by CallStateCollector, which OnlyCallSetupContinuation runs.
 */
class InLiveActivity : InLiveActivityBase(), View.OnClickListener {

    val logTag = "InLiveActivity"

    val viewModel by viewModels<InLiveViewModel>()

    lateinit var binding: ActivityInLiveBinding

    lateinit var liveLocal: LiveGridItemView

    lateinit var liveRemote: LiveGridItemView

    var remoteUser: User? = null

    var inPictureInPicture = false

    /**
     * The reconnect timeout that CallStateCollector schedules; a Reconnected event cancels it.
     */
    var timer: TimerTask = object : TimerTask() {
        override fun run() {}
    }

    val defaultParams by lazy { FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }

    val fullSizeParams by lazy { FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }

    /**
     * The small tile in the top corner, drawn over the full-size one.
     */
    val pipParams by lazy {
        val density = resources.displayMetrics.density
        FrameLayout.LayoutParams((120 * density).toInt(), (160 * density).toInt(), Gravity.TOP or Gravity.END).apply {
            val margin = (16 * density).toInt()
            setMargins(margin, margin, margin, margin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("EndCall", false)) {
            endCallAndExit()
            return
        }
        binding = ActivityInLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        liveLocal = LiveGridItemView(this, null, true)
        liveRemote = LiveGridItemView(this, null, false)
        val selfUser = StartLiveIntent.liveSelfUser
        val metaData = StartLiveIntent.metaData?.let { Gson().fromJson(it, UserMetaData::class.java) }
        if (selfUser != null && metaData != null) {
            liveLocal.bindUser(User(name = metaData.name, userId = selfUser.uid, imageUrl = metaData.profileImage), true)
        }
        liveRemote.layoutParams = fullSizeParams
        liveLocal.layoutParams = pipParams
        binding.liveContainer.addView(liveRemote)
        binding.liveContainer.addView(liveLocal)
        setupClickListeners()

        // The ringing screen's room is kept; otherwise the room StartLiveIntent names is joined.
        // No request for a room token survives (TokenRequest is unused), so the self user's auth
        // token goes with the peer's metadata.
        if (!viewModel.isRoomConnected && selfUser != null) {
            viewModel.rtcChannelConfig =
                MsRtcChannelConfig(selfUser.uid, selfUser.userName, selfUser.authToken, StartLiveIntent.metaData)
        }
        lifecycleScope.launch { viewModel.observeRtc() }
        lifecycleScope.launch { OnlyCallSetupContinuation(this@InLiveActivity)() }
        lifecycleScope.launch {
            addLocalSurfaceCoroutine(this@InLiveActivity)
            // Peers already in the room (the callee who answered on the ringing screen) get their
            // surface now; later ones come through the collector's video events.
            viewModel.peerList.filter { !it.isLocal }.forEach { addRemoteSurfaceCoroutine(this@InLiveActivity, it) }
        }
    }

    fun setupClickListeners() {
        binding.mic.setOnClickListener(this)
        binding.camera.setOnClickListener(this)
        binding.flipCamera.setOnClickListener(this)
        binding.speaker.setOnClickListener(this)
        binding.endCall.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.mic -> viewModel.muteLocalPeer()?.let { updateMuteIcon(it) }
            binding.camera -> viewModel.toggleLocalVideo()
            binding.flipCamera -> viewModel.flipCamera()
            binding.speaker -> {
                // Steps to the next audio route; the collector shows its icon.
                val devices = viewModel.audioDeviceList
                if (devices.isNotEmpty()) {
                    val next = (devices.indexOf(viewModel.audioOutputDevice) + 1) % devices.size
                    viewModel.switchAudioOutput(devices[next])
                }
            }
            binding.endCall -> endCallAndExit()
        }
    }

    fun updateMuteIcon(muted: Boolean) {
        viewModel.mutedLiveData.postValue(muted)
        binding.mic.setImageResource(if (muted) R.drawable.ic_mic_off else R.drawable.ic_mic_on)
    }

    /**
     * Leaves the room (EndCallCoroutine closes it once), stops the ongoing-call service and closes
     * the screen. The collector's reconnect timeout calls it from its Timer thread, so the work
     * runs on the main thread.
     */
    fun endCallAndExit() {
        runOnUiThread {
            lifecycleScope.launch { endCallCoroutine(this@InLiveActivity) }
            timer.cancel()
            MeetingCallManager.getInstance().stopAudio()
            CallToUser.resetValue()
            stopService(Intent(this, OngoingCallService::class.java))
            finish()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPicture = isInPictureInPictureMode
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, InLiveActivity::class.java))
        }
    }
}
