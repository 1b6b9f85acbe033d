/*
 * Runs one shared ExoPlayer and one adopted YouTube player for the feed, and reports how much of
 * each item was watched. getInstance builds the singleton once; playUrl, playInControlView and
 * playYoutube then switch the shared player between views and sources. Each switch first reports
 * progress on the item it replaces. The companion flags mediaLoaded and isYoutubeSource choose
 * which report runs: reportMediaPlayed for ExoPlayer or reportYoutubeProgress for YouTube.
 * playerListener receives ExoPlayer events and drives the loading state, precaching, end-of-item
 * handling and error tracking. Mute state is kept in savedVolume and speakerMuted, and persisted
 * in shared preferences.
 */
package app.player

import app.share.CommonUtils
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.base.BaseActivity
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.CommonAppChecks
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.data.models.dto.MediaCDNModel
import com.android.zero.models.ReactionRequireData
import com.android.zero.pip.CustomPipMode
import com.android.zero.viewmodels.CommonViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.launch
import precaching.MediaPreCaching
import app.share.EventTracker
import app.share.Logger
import feed.videocache.ExoPlayerCacheUtils
import app.widgetview.PlaybackListener
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

@UnstableApi
class AudioVideoPlayerManager {
    /**
     * The view that playUrl attached the player to. playUrl compares it with the next target to
     * decide whether to resume or reload.
     */
    var playerView: PlayerView? = null
    /**
     * In picture-in-picture mode, the end of an item continues here through playNext.
     */
    var pipPlayerView: PlayerView? = null
    /**
     * Set only by playInControlView. It is cleared by ResetPlayerObserver and detached again by
     * playUrl.
     */
    var controlView: PlayerControlView? = null
    private var youtubePlayer: YouTubePlayer? = null
    var exoPlayer: ExoPlayer? = null
    /**
     * The URL last loaded by any play method. Repeat calls compare against it to skip reloading.
     */
    private var currentUrl: String? = null
    private var videoId: String? = null
    private var progressTimer: Timer? = null
    private var callback: EventCallback? = null
    private var reactionData: ReactionRequireData? = null
    /**
     * Nonzero while a load is being timed. It is stamped on the first buffering after playUrl,
     * then turned into a loader_time bucket on READY or on the next playUrl.
     */
    private var loadStartTime = 0L
    // Its JVM setter is renamed: setPlaybackCallback below takes that name for Java callers.
    @set:JvmName("setPlaybackCallbackValue")
    var playbackCallback: PlaybackCallbacks? = null
    /**
     * The last ExoPlayer state seen in onPlaybackStateChanged.
     */
    var playbackState: Int = 0
    /**
     * Read by reportYoutubeProgress, which needs both this and youtubeDuration above zero.
     */
    var youtubePosition: Long = 0L
    var youtubeDuration: Long = 0L
    var currentItem: VideoMediaItem? = null
    var lastTime: Long = 0L
    /**
     * When true, the READY state pauses playback right away.
     */
    var pauseOnReady: Boolean = false
    var endScreenEnabled : Boolean = false
    /**
     * playUrl sets this, so only the first buffering afterwards starts the load timer instead of
     * showing the loader.
     */
    var initialBuffering: Boolean = true
    /**
     * Observed forever by ResetPlayerObserver. Any value written here pauses the player and
     * detaches controlView.
     */
    var playingLiveData = MutableLiveData<Boolean>()

    companion object {
        // True after playYoutube, false after playUrl. It picks reportYoutubeProgress as the
        // report for the outgoing item.
        private var isYoutubeSource = false
        var currentMediaId: String? = null
        // playUrl seeks here after loading. It is 0 for a new URL, or the live position when the
        // same URL moves to another view.
        var savedPosition: Long = 0L
        var lastPlayedEntity: MediaMetaData? = null
        // The volume to restore on unmute. playUrl stores it only when the current volume is
        // nonzero, so muting twice keeps the earlier level.
        var savedVolume: Float? = 1f
        var speakerMuted = false
        var pendingTag: String? = null
        // True while an item loaded by playUrl is current. Only then does reportMediaPlayed send
        // anything.
        var mediaLoaded: Boolean = false
        // Keyed by post id. playNext looks items up here to pass to playUrl.
        var mediaItemCache = HashMap<String, VideoMediaItem>()
        // resumePlayer(true) copies this into playWhenReady instead of forcing playback.
        var playWhenReadyFlag=false
        // Set when a media view stops playback from its own controls (share, replay).
        var turnByMediaPlayer = false

        /**
         * Stops the shared ExoPlayer and pauses the YouTube player; does nothing before the first
         * getInstance.
         */
        fun stopAll() {
            instance?.let {
                it.exoPlayer?.stop()
                it.youtubePlayer?.pause()
                it.stopProgressTimer()
            }
        }

        // Volatile, so a thread that reads the instance outside the lock sees a fully published
        // reference.
        @Volatile
        var instance: AudioVideoPlayerManager? = null
            private set

        // Double-checked locking creates one manager and one ExoPlayer. The context is used only
        // on the first call; later arguments are ignored. The first call also registers
        // ResetPlayerObserver on playingLiveData.
        fun getInstance(context: Context = ApplicationContext.context): AudioVideoPlayerManager {
            return instance ?: synchronized(this) {
                instance ?: AudioVideoPlayerManager().also {
                    instance = it
                    instance!!.exoPlayer = ExoPlayer.Builder(context).build().apply {
                        repeatMode = Player.REPEAT_MODE_OFF
                        setHandleAudioBecomingNoisy(true)
                    }
                    instance!!.playingLiveData.observeForever(ResetPlayerObserver)
                }
            }
        }

        // Runs when the companion loads, so the mute state saved by toggleSpeaker is restored
        // before any playback.
        init {
            speakerMuted = ApplicationContext.context.getSharedPreferences(
                "PERSIST_PREF",
                Context.MODE_PRIVATE
            ).getBoolean("last_speaker_status", false)

        }

        @JvmStatic
        fun attachYoutubePlayer(
            it: YouTubePlayerView,
            manager: AudioVideoPlayerManager, videoId: String, autoPlay: Boolean,
            globalYoutubePlayer: YouTubePlayer
        ) {
            CommonUtils.logDebug("AudioVideoPlayerManager", "globalYoutubePlayer")
            val context = it.context
            // The view's context must be an AppCompatActivity, otherwise this cast throws. Its
            // lifecycle lets loadOrCueVideo pick between loading and cueing.
            val lifecycle: Lifecycle = (context as AppCompatActivity).lifecycle
            val customPlayer = manager.youtubePlayer
            // The same adopted player and the same video id only resume. Anything else rebuilds
            // the UI and reloads.
            if (customPlayer != null && customPlayer == globalYoutubePlayer && manager.videoId == videoId) {
                manager.youtubePlayer?.play()
            } else {
                // Builds a player UI with every control hidden, so the view shows only the video
                // surface.
                val playerUi =
                    com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController(it, globalYoutubePlayer)
                playerUi.showFullscreenButton(false)
                playerUi.showVideoTitle(false)
                playerUi.showYouTubeButton(false)
                playerUi.showMenuButton(false)
                playerUi.showBufferingProgress(false)
                playerUi.showSeekBar(false)
                playerUi.showCurrentTime(false)
                playerUi.showDuration(false)
                it.setCustomPlayerUi(playerUi.rootView)
                manager.youtubePlayer = globalYoutubePlayer
                manager.videoId = videoId
                // Auto-played YouTube starts muted. A user-started one is unmuted.
                if (autoPlay) {
                    globalYoutubePlayer.mute()
                } else {
                    globalYoutubePlayer.unMute()
                }
                // Starts from 0 seconds and either loads or cues, depending on the activity
                // lifecycle.
                globalYoutubePlayer.loadOrCueVideo(
                    lifecycle,
                    videoId,
                    0f
                )
            }
        }
    }

    /**
     * Both flags can fire in one call: with isFullScreen and shouldStart true, the callback gets
     * onStop and then onStart. The progress timer stops either way.
     */
    fun pausePlayer(
        isFullScreen: Boolean = false,
        shouldStart: Boolean = true,
    ) {
        if (isFullScreen)
            playbackCallback?.onStop()

        if (shouldStart)
            playbackCallback?.onStart()

        exoPlayer?.playWhenReady = false
        youtubePlayer?.pause()
        stopProgressTimer()
        CommonUtils.logDebug("play_video", "pausePlayer, $isFullScreen, $shouldStart")
    }

    /**
     * Reuses the player when the same view asks for the same URL. Otherwise it reports progress on
     * the outgoing item, loads the new URL through the cache-backed source and applies the mute
     * rules. It also seeks to savedPosition and redirects precaching to the following entry.
     */
    fun playUrl(
        playerView: PlayerView,
        url: String,
        autoPlay: Boolean = false,
        muted: Boolean = false,
        callback: EventCallback? = null,
        entity: String? = null,
        mediaId: String? = null,
        reactionData: ReactionRequireData? = null,
        item: VideoMediaItem? = null,
    ) {

        val uri = Uri.parse(url)

        // Cancels the precache download of this same URI so it doesn't compete with playback.
        if (uri == ExoPlayerCacheUtils.currentUri) {
            ExoPlayerCacheUtils.currentDownloader?.cancel()
        }

        controlView?.player = null
        endScreenEnabled = false
        CommonUtils.logDebug("AudioVideoPlayerManager", "playing url: $url")
        // shouldStart false keeps the callback from getting onStart. The youtubePlayer reference
        // is dropped, so later pause, mute and report calls skip YouTube.
        pausePlayer(
            isFullScreen = false,
            shouldStart = false
        )
        youtubePlayer = null

        // Within 8 seconds of CommonViewModel.joinLiveTime this returns here. The old playback is
        // already paused, and nothing new loads.
        if (System.currentTimeMillis() - CommonViewModel.joinLiveTime < 8000)
            return

        // Drops any earlier pending reset, so only the one posted below runs, 300 ms from now.
        mainHandler.removeCallbacksAndMessages(null)

        mainHandler.postDelayed({
            playingLiveData.value = false
        }, 300)

        initialBuffering = true
        // Reports a load that never reached READY. For example, 7 s gives "5+", 12 s gives "10+"
        // and 3 s gives "3".
        if (loadStartTime != 0L) {
            val sec = (System.currentTimeMillis() - loadStartTime) / 1000
            val s = if (sec >= 10) "10+" else if (sec >= 5) "5+" else sec.toString()
            EventTracker.trackEventWithData("loader_time", s, false)
            loadStartTime = 0
        }
        this.callback = callback
        playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        // Same view and same URL: resume without reloading and keep the position.
        if (this.playerView == playerView && url == currentUrl) {
            startProgressTimer()
            exoPlayer?.playWhenReady = true
        } else {
            this.playerView?.player = null
            // In this branch the view or the URL differs. A new URL starts at 0, while the same
            // URL on a new view keeps its place.
            savedPosition = if (url != currentUrl) {
                0
            } else {
                exoPlayer?.currentPosition ?: 0
            }
            // Reports the outgoing item while the player still holds its position and duration.
            if (mediaLoaded) {
                reportMediaPlayed(false, "3")
            } else if (isYoutubeSource) {
                reportYoutubeProgress()
            }
            if (mediaId != null)
                currentMediaId = mediaId
            this.reactionData = reactionData
            mediaLoaded = true
            isYoutubeSource = false
            this.playerView = playerView
            val uri = Uri.parse(url)
            val mediaItem = MediaItem.fromUri(uri)
            val mediaSource = ProgressiveMediaSource.Factory(cacheSourceFactory.value, DefaultExtractorsFactory())
                .createMediaSource(mediaItem)
            exoPlayer?.setMediaSource(mediaSource)
            exoPlayer?.prepare()
            currentUrl = url
            // Muting keeps the current nonzero volume in savedVolume. For example, volume 0.6
            // muted stores 0.6; unmuting later restores 0.6, or 1 if the saved value is 0.
            if (muted) {
                if (exoPlayer?.volume != 0f) {
                    savedVolume = exoPlayer?.volume
                }
                exoPlayer?.volume = 0f
                speakerMuted = true
            } else {
                speakerMuted = false
                if (savedVolume != 0f) {
                    exoPlayer?.volume = savedVolume!!
                } else {
                    exoPlayer?.volume = 1f
                    savedVolume = 1f
                }
            }
            // Auto-play is silenced without touching speakerMuted or savedVolume.
            if (autoPlay) {
                exoPlayer?.volume = 0f
            }
            playerView.player = exoPlayer
            exoPlayer?.seekTo(savedPosition)
            if (entity != null)
                lastPlayedEntity = MediaMetaData(entity)
            // Registers playerListener again on every new load.
            exoPlayer?.addListener(playerListener)
            CommonUtils.logDebug("play_video", "playing url: $url")
            exoPlayer?.playWhenReady = true
            startProgressTimer()

            // Points ExoPlayerCacheUtils at the entry after the one now playing and restarts CDN
            // generation, cancelling any earlier job so only one runs. An unknown mediaId leaves
            // currentIndex at -1 and launches nothing.
            if(mediaId!=null){
                val index= ExoPlayerCacheUtils.cdnItems.indexOfFirst { it.mediaId==mediaId }
                ExoPlayerCacheUtils.currentIndex=index
                if (index != -1) {
                    ExoPlayerCacheUtils.currentIndex++
                    ExoPlayerCacheUtils.currentJob?.cancel()

                    ExoPlayerCacheUtils.currentJob= ExoPlayerCacheUtils.scope.launch {
                        ExoPlayerCacheUtils.downloadNext()
                    }
                }
            }

            // reportMediaPlayed prefers this item's duration over the player's.
            currentItem=item
        }
    }

    /**
     * Reuses a YouTubePlayerView already initialized for this URL, and otherwise initializes it
     * with a PlayerEventListener. Before either path it reports the outgoing item and switches the
     * source flags to YouTube.
     */
    fun playYoutube(
        it: YouTubePlayerView,
        url: String,
        autoPlay: Boolean = false,
        callback: EventCallback? = null,
        entityId: String? = null,
        mediaId: String? = null,
        playbackListener: PlaybackListener? = null
    ) {
        // Same 8-second guard as playUrl. Here it returns before pausing anything.
        if (System.currentTimeMillis() - CommonViewModel.joinLiveTime < 8000)
            return
        pausePlayer(
            isFullScreen = false,
            shouldStart = false
        )
        this.callback = null
        if (mediaLoaded)
            reportMediaPlayed(false, "4")
        else if (isYoutubeSource)
            reportYoutubeProgress()
        mediaLoaded = false
        isYoutubeSource = true
        if (entityId != null)
            lastPlayedEntity = MediaMetaData(entityId)
        val eventListener = PlayerEventListener(it, this, url, autoPlay, playbackListener)
        val optionsBuilder = IFramePlayerOptions.Builder()
        optionsBuilder.controls(0)
        optionsBuilder.fullscreen(0)  //disable fullscreen button.
        val playerOptions = optionsBuilder.build()

        // The view's tag holds the URL it was initialized with, so a matching tag means the view
        // can be reused.
        if (it.tag != null && it.tag == url) {
            val initListener = PlayerInitListener(it, this, url, autoPlay)
            // hand the player over right away when it is ready, else queue the listener
            it.getYouTubePlayerWhenReady(initListener)
            if (mediaId != null)
                currentMediaId = mediaId
            mediaLoaded = false
            currentUrl = url
        } else {
            // Manual initialization below requires automatic initialization to be off on the view;
            // otherwise this throws.
            if (it.enableAutomaticInitialization) {
                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
            }
            it.initialize(eventListener, false, playerOptions)
            it.tag = url
        }
    }

    /**
     * Built on first use from the shared cache factory, so playback reads through the same cache
     * that precaching fills.
     */
    val cacheSourceFactory: Lazy<CacheDataSource.Factory> = lazy {
        ExoPlayerCacheUtils.cacheFactory
    }
    /**
     * Used to post the delayed playingLiveData reset from playUrl.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private val playerListener = object : Player.Listener {
        // Precaching runs while the player is actually playing: both precachers are turned on and
        // advanced. ExoPlayerCacheUtils.downloadNext is called only when no download is already
        // running.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            CommonUtils.logDebug("AudioVideoPlayerManager", "onIsPlayingChanged: $isPlaying")
            if (!isPlaying) {
                playbackCallback?.setPlaying(false)
            } else {
                ExoPlayerCacheUtils.isPreCachingEnabled=true
                if(!ExoPlayerCacheUtils.isDownloading)
                   ExoPlayerCacheUtils.downloadNext()
                MediaPreCaching.enabled=true
                MediaPreCaching.precacheNext()
                playbackCallback?.setPlaying(true)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playBackState: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, playBackState)
            CommonUtils.logDebug(
                "AudioVideoPlayerManager",
                "onPlayWhenReadyChanged: PlayWhenReady $playWhenReady playBackState $playBackState"
            )
            if (!playWhenReady && playBackState == Player.STATE_READY) {
                CommonUtils.logDebug("AudioVideoPlayerManager", playBackState.toString())
            }

            //End of Video
            if (playBackState == Player.STATE_ENDED) {
                CommonUtils.logDebug("AudioVideoPlayerManager", "video ended")
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            playbackState = state
            CommonUtils.logDebug("AudioVideoPlayerManager", "onPlaybackStateChanged: $state")
            when (state) {
                // Buffering pauses both precachers, so they don't take bandwidth from the item on
                // screen.
                Player.STATE_BUFFERING -> {
                    CommonUtils.logDebug("AudioVideoPlayerManager", "Buffering")
                    if (initialBuffering) {
                        loadStartTime = System.currentTimeMillis()
                        initialBuffering = false
                    } else
                        playbackCallback?.setLoading(true)
                    ExoPlayerCacheUtils.isPreCachingEnabled=false
                    MediaPreCaching.enabled=false
                }

                Player.STATE_IDLE -> {
                    CommonUtils.logDebug("AudioVideoPlayerManager", "Idle")
                }

                // The item is reported as 100 %. In picture-in-picture mode the next pending item
                // plays. Otherwise the player rewinds and either stops for an end screen or loops.
                Player.STATE_ENDED -> {
                    CommonUtils.logDebug("AudioVideoPlayerManager", "ended: " + exoPlayer?.duration.toString())
                    reportMediaPlayed(true, "2")
                    if (CommonAppChecks.isInPipMode()) {
                        pipPlayerView?.let {
                            CustomPipMode.nextMediaPending = true
                            playNext(it)
                        }
                    } else {
                        exoPlayer?.seekTo(0)
                        // The end screen is shown when remote config allows it or the caller
                        // enabled it in playInControlView.
                        if (FirebaseRemoteConfigUtil.canShowEndScreen() || endScreenEnabled) {
                            exoPlayer?.pause()
                            playbackCallback?.onEnded()
                        } else
                            exoPlayer?.play()
                    }
                }

                // Closes the load timer with the same buckets as playUrl, e.g. 4 s gives "4".
                Player.STATE_READY -> {
                    CommonUtils.logDebug("AudioVideoPlayerManager", "Ready")
                    if (loadStartTime != 0L) {
                        val sec = (System.currentTimeMillis() - loadStartTime) / 1000
                        val s = if (sec >= 10) "10+" else if (sec >= 5) "5+" else sec.toString()
                        EventTracker.trackEventWithData(
                            "loader_time",
                            s,
                            false
                        )
                        loadStartTime = 0
                    }

                    // A player that becomes ready while the app is in the background, or when
                    // pauseOnReady is set, stays paused.
                    if (CommonViewModel.isAppInBg || pauseOnReady)
                        exoPlayer?.pause()

                    playbackCallback?.setLoading(false)
                }
            }
        }

        // Tags the failure with a label chosen by a substring of the current URL, and sends one
        // event for that label and one for the error code. It then calls deleteErrorPost for the
        // last played entity.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            currentUrl?.let {
                var provider =
                    if (it.contains("media.example")) "SERVER_1"
                    else if (it.contains("googlevideo")) "ALPHA_SERVER"
                    else if (it.contains("fbcdn")) "BETA_SERVER"
                    else if (it.contains("twimg")) "GAMMA_SERVER"
                    else "NA"
                EventTracker.trackEvent("${provider}_FAILED_TO_PLAY", false)
                EventTracker.trackEvent("FAILED_TO_PLAY_${error.errorCode}", false)
                lastPlayedEntity?.eid?.let { id ->
                    SessionTracker.deleteErrorPost(id, error.errorCode)
                }
            }
            playbackCallback?.setErrorState(false)
        }
    }

    /**
     * Picks the entry after the last played post in the pending list. For example, with [A, B, C]
     * and last B it plays C; with last C it plays nothing; if the last post is absent it plays A.
     * Without a last entity nothing plays.
     */
    fun playNext(view: PlayerView) {
        val pendingModels = MediaPreCaching.pendingModels
        var index = -1
        var cdnModel: MediaCDNModel? = null
        lastPlayedEntity?.let {
            index = pendingModels.indexOfFirst { item ->
                item.postId == it.eid
            }
            if (index == -1 && pendingModels.isNotEmpty()) {
                cdnModel = pendingModels[0]
            } else if (index != -1 && index < pendingModels.size - 1) {
                cdnModel = pendingModels[index + 1]
            }
        }
        cdnModel?.let { model ->
            val mediaId = model.mediaId
            val url = model.cdnUrl
            val cdn = mediaItemCache[model.postId]
            // Keeps the current mute state and does not auto-play.
            playUrl(
                view,
                url,
                false,
                speakerMuted,
                entity = model.postId,
                mediaId = mediaId, item = cdn
            )
        }
    }

    /**
     * Full-screen resume follows playWhenReadyFlag. Normal resume always plays.
     */
    fun resumePlayer(isFullScreen: Boolean) {
        startProgressTimer()
        if(!isFullScreen)
            exoPlayer?.playWhenReady = true
        else
            exoPlayer?.playWhenReady= playWhenReadyFlag
    }

    /**
     * Plays a URL in a control view at full volume with looping off. Setting mediaLoaded to false
     * means no watch report is sent for this item.
     */
    fun playInControlView(
        view: PlayerControlView,
        url: String,
        callback: PlaybackCallbacks?,
        endScreenEnabled:Boolean = false
    ) {
        this.endScreenEnabled = endScreenEnabled
        playbackCallback = callback
        exoPlayer?.volume = 1f
        mediaLoaded = false
        //Return If url is already running on player
        if (controlView == view && url == currentUrl) {
            exoPlayer?.playWhenReady = true
            return
        }
        controlView?.player = null
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        controlView = view
        val mediaSource = ProgressiveMediaSource.Factory(cacheSourceFactory.value, DefaultExtractorsFactory())
            .createMediaSource(mediaItem)
        exoPlayer?.setMediaSource(mediaSource)
        exoPlayer?.addListener(playerListener)
        exoPlayer?.prepare()
        currentUrl = url
        exoPlayer?.let {
            it.repeatMode = Player.REPEAT_MODE_OFF
            it.playWhenReady = true
        }
        view.player = exoPlayer
    }

    /**
     * Sends watch progress only when an item loaded by playUrl is current, the player is READY or
     * ENDED, and both position and duration are positive.
     */
    fun reportMediaPlayed(isCompleted: Boolean, flag: String) {
        exoPlayer!!.currentPosition
        if ((exoPlayer != null) && lastPlayedEntity != null && mediaLoaded) {
            /**
             * TO ENSURE THAT view percentage does not get incremented
             * when media fails to play
             */
            val state = exoPlayer?.currentPosition.toString()
            val duration = exoPlayer?.duration.toString()
            val viewPlayed = !state.contains("E") && !duration.contains("E") &&
                    (exoPlayer?.duration ?: 0) > 0 && (exoPlayer?.currentPosition
                ?: 0) > 0 &&
                    (
                            (exoPlayer?.playbackState == Player.STATE_READY) ||
                                    (exoPlayer?.playbackState == Player.STATE_ENDED))
            if (viewPlayed) {
                val sec = exoPlayer!!.currentPosition.toInt() / 1000

                // The duration in seconds comes from currentItem when it has a nonzero duration,
                // and from the player otherwise.
                val d = if (currentItem == null || currentItem?.duration == 0) {
                    exoPlayer!!.duration / 1000
                } else {
                    currentItem?.duration?.toLong()
                }

                // The percent is capped at 100, and a duration of 0 is raised to 1 to avoid
                // dividing by zero. For example, 45 s of 60 gives 75, and 90 s of 60 gives 100.
                val percent = if (isCompleted) 100 else {
                    minOf((sec * 100 / d!!.toInt().coerceAtLeast(1)), 100)
                }
                val media = SessionTracker.PostItemAnalyticsMedia(
                    mediaPlayPercent = percent,
                    totalPlaySec = sec,
                    currentMediaId,
                    source = reactionData?.postSource,
                    playerDuration = d!!
                )

                CommonUtils.logDebug("AudioVideoPlayerManager", "state: " + exoPlayer?.playbackState + " number: " + flag + " lastPlayedEntity: " + lastPlayedEntity)
                lastPlayedEntity?.let { SessionTracker.markMediaPlayed(it.eid, media) }
            }
        }
    }

    /**
     * Reports YouTube progress from youtubePosition and youtubeDuration, which this class only
     * stores. For example, a position of 30 and a duration of 120 give 25 %.
     */
    fun reportYoutubeProgress() {
        if (youtubePlayer != null && lastPlayedEntity != null && isYoutubeSource &&
            youtubePosition > 0 && youtubeDuration > 0
        ) {
            val media = SessionTracker.PostItemAnalyticsMedia(
                mediaPlayPercent = (youtubePosition * 100 / youtubeDuration).toInt(),
                totalPlaySec = youtubePosition.toInt(),
                currentMediaId,
                source = reactionData?.postSource,
                playerDuration = youtubeDuration
            )
            lastPlayedEntity?.let { SessionTracker.markMediaPlayed(it.eid, media) }
        }
    }

    /**
     * The outgoing callback is told it is no longer playing and gets onStart before it is
     * replaced.
     */
    fun setPlaybackCallback(callback: PlaybackCallbacks?) {
        playbackCallback?.setPlaying(false)
        playbackCallback?.onStart()
        playbackCallback = callback
    }

    /**
     * Stops any running timer first, so only one timer exists at a time. The task fires right away
     * and then every second.
     */
    fun startProgressTimer() {
        stopProgressTimer()
        progressTimer = Timer()
        progressTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                (ApplicationContext.activityContext as BaseActivity).runOnUiThread {

                }
            }
        }, 0, 1000)
    }

    /**
     * Cancel and purge release the timer thread; nulling it lets startProgressTimer create a fresh
     * one.
     */
    fun stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer?.cancel()
            progressTimer?.purge()
            progressTimer = null
        }
    }

    /**
     * Pausing here passes shouldStart, so the callback gets onStart. Does nothing before the
     * player exists.
     */
    fun togglePlayPause() {
        exoPlayer?.let {
            if (it.isPlaying) {
                pausePlayer(
                    isFullScreen = false,
                    shouldStart = true
                )
            } else {
                resumePlayer(isFullScreen = false)
            }
        }
    }

    /**
     * Flips mute on both players and saves the state to the preference that the companion init
     * reads at startup.
     */
    fun toggleSpeaker() {
        if (speakerMuted) {
            // savedVolume holds the level from before the last mute.
            exoPlayer?.volume = savedVolume!!

            speakerMuted = false
            youtubePlayer?.unMute()
        } else {
            exoPlayer?.volume = 0.0f
            speakerMuted = true
            youtubePlayer?.mute()
        }
        ApplicationContext.context.getSharedPreferences(
            "PERSIST_PREF",
            Context.MODE_PRIVATE
        ).edit {
            putBoolean("last_speaker_status", speakerMuted)
        }
    }

    /**
     * Holds the entity id that reports and playNext are keyed on.
     */
    data class MediaMetaData(val eid: String)
}

/**
 * Runs on every playingLiveData value, true or false. It stops playback and detaches and forgets
 * controlView. It is registered only inside getInstance, after the instance is set.
 */
object ResetPlayerObserver : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val manager = AudioVideoPlayerManager.instance!!
        if (manager.exoPlayer != null) {
            manager.exoPlayer?.playWhenReady = false
        }
        if (AudioVideoPlayerManager.instance!!.controlView != null) {
            AudioVideoPlayerManager.instance!!.controlView?.player = null
            AudioVideoPlayerManager.instance!!.controlView = null
        }
    }
}
