/*
 * Runs one of several unrelated actions on a stored target object, chosen by an integer code fixed
 * at construction. The switch casts the target to the type each case expects, so a mismatched code
 * and target pair fails with a ClassCastException when the runnable runs. Some cases do UI work on
 * a fragment or view, and some hand the target to a static helper of an ad or media SDK class.
 * Cases 7 and 8 block their thread with sleeps and coordinate through static flags on
 * PollItemActions, RecorderState and PollResultUi. Any code outside 0 to 8 frees the target as a
 * native ByteBuffer.
 */
package com.android.zero.analytics;

import app.ui.compose.PollCardView;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.Looper;


import com.android.zero.common.ApplicationContext;
import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.creation.ui.PostFragmentV2;
import com.android.zero.customview.views.AudioTipsCustomView;
import com.applovin.impl.adview.AdViewHelper;
import com.applovin.impl.sdk.SdkTask;
import com.inmobi.ads.controllers.AdController;
import com.inmobi.media.MediaTask;

import app.helpers.AppHelpers;

import app.share.ViewUtils;

import app.player.AudioVideoPlayerManager;

import java.nio.ByteBuffer;
import java.util.Objects;

import capture.Dimens;
import capture.PollItemActions;
import capture.PollResultUi;
import capture.AnalyticsManager;
import app.gesture.Defaults;
import capture.EventBuilder;
import capture.LogoutHelper;
import capture.FrameStats;
import app.gesture.Callback;
import capture.PinShareOptionsRow;
import capture.Timings;

import org.webrtc.JniCommon;

import settings.SessionSettings;

import support.ActivityHolder;

/**
 * The type of target is not checked at construction, so each case trusts that the caller paired
 * the action code with an object of the type that case casts to.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Only 0 to 8 have their own case, and every other value frees
     * the target as a native buffer.
     */
    public final int actionId;
    public final Object target;

    public DispatchRunnable(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case ends with return, so exactly one action runs per call and nothing falls
        // through to the next case.
        switch (this.actionId) {
            case 0:
                ShuruTracker.INSTANCE.setLocation((Location) this.target);
                return;
            case 1:
                PostFragmentV2 postFragmentV2 = (PostFragmentV2) this.target;
                // Checking isAdded and a non-null context first skips all of this when the
                // fragment has already been detached by the time the runnable runs.
                if (postFragmentV2.isAdded()) {
                    Context context = postFragmentV2.getContext();
                    if (context != null) {
                        AudioVideoPlayerManager.Companion.getInstance(context).pausePlayer(false, true);
                        boolean showTips = false;
                        // The tip is shown only if remote config allows it, the stored count is
                        // below 2, and the fragment has no comment argument. For example, a count
                        // of 1 shows it and a count of 2 hides it. The count is read here but
                        // never written.
                        if (FirebaseRemoteConfigUtil.INSTANCE.canShowAudioTips()) {
                            SharedPreferences sharedPreferences = ApplicationContext.INSTANCE.getContext().getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
                            if (sharedPreferences.getInt("creation_audio_tips_count", 0) < 2 && postFragmentV2.getCommentArgument() == null) {
                                showTips = true;
                            }
                        }
                        if (showTips) {
                            AudioTipsCustomView audioTipsCustomView = postFragmentV2.getBinding().audioTips;
                            audioTipsCustomView.setPlaying(true);
                            audioTipsCustomView.updateAudioIcon();
                            AudioTipsCustomView tipsView = postFragmentV2.getBinding().audioTips;
                            ViewUtils.makeVisible(tipsView);
                            // 300 ms later on the main thread the tip slides in (its merged runnable's
                            // body is lost; the dismiss path slides it out the same way).
                            new Handler(Looper.getMainLooper()).postDelayed(() -> ViewUtils.showWithSlideStart(tipsView.getBinding().getRoot(), tipsView), 300);
                            return;
                        }
                        // The tip is hidden explicitly in every case where it is not shown, so it
                        // does not stay visible from an earlier run.
                        AudioTipsCustomView audioTipsCustomView2 = postFragmentV2.getBinding().audioTips;
                        ViewUtils.hideView(audioTipsCustomView2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PollCardView pollCardView = (PollCardView) this.target;
                Context context2 = pollCardView.getContext();
                // Whatever failure led to this action, the user only sees this fixed generic
                // toast.
                AppHelpers.showToast(context2, "Something went wrong.");
                return;
            case 3:
                AdViewHelper.dispatchUpdate((AdViewHelper) this.target);
                return;
            case 4:
                SdkTask.runTask((SdkTask) this.target);
                return;
            case 5:
                AdController.Listener.dispatch((AdController) this.target);
                return;
            case 6:
                MediaTask.execute((MediaTask) this.target);
                return;
            case 7:
                Dimens dimens = (Dimens) this.target;
                Objects.requireNonNull(dimens);
                // The output size is the session's configured video width and height, each passed
                // through ActivityHolder.scaleSize before prepare() is called.
                dimens.width = ActivityHolder.scaleSize(SessionSettings.getInstance().videoWidth);
                dimens.height = ActivityHolder.scaleSize(SessionSettings.getInstance().videoHeight);
                dimens.bitRate = 150000;
                boolean encoded = false;
                try {
                    dimens.prepare();
                    EGL14.eglMakeCurrent(dimens.eglHolder.display, dimens.eglHolder.surface, dimens.eglHolder.surface, dimens.eglHolder.eglContext);
                    Dimens.EglHolder.checkEglError("eglMakeCurrent");
                    // The frame duration is read once before the loop, so changes made later do
                    // not affect the frames encoded in this run.
                    long frameDuration = LogoutHelper.frameDuration;
                    while (!PollItemActions.stopRequested) {
                        dimens.encodeFrame(frameDuration);
                        FrameStats stats = AnalyticsManager.getInstance().getFrameStats();
                        // A non-positive frame rate in the shared stats is filled in from the
                        // frame duration, so later readers see a usable value.
                        if (stats.frameRate <= 0.0f) {
                            stats.frameRate = ActivityHolder.toFrameRate(LogoutHelper.frameDuration);
                        }
                        // Wait up to 100 short intervals, leaving early once a stop is requested
                        boolean stopped = false;
                        // Between frames the loop sleeps in up to 100 slices of 10 / frameDivisor
                        // ms, using integer division. A divisor of 2 gives 5 ms slices, so up to
                        // 500 ms between frames. A divisor above 10 gives 0 ms slices, and a
                        // divisor of 0 throws, which the catch below handles.
                        int i = 0;
                        while (true) {
                            if (i >= 100) {
                                break;
                            }
                            Thread.sleep(10 / Dimens.frameDivisor);
                            if (PollItemActions.stopRequested) {
                                stopped = true;
                                break;
                            }
                            i++;
                        }
                        if (stopped) {
                            break;
                        }
                    }
                    // finish runs only when the loop ends because a stop was requested. Setting
                    // encoded afterwards means callbacks hear success only if finish returned
                    // normally.
                    dimens.finish(true);
                    encoded = true;
                } catch (Exception e) {
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.setEvent("GLMediaCodecEncoder::encodeVideoToMp4()");
                    eventBuilder.putParam("reason", e.getMessage());
                    eventBuilder.log(2);
                } finally {
                    // Release runs on both success and failure, and it runs before any callback is
                    // told the outcome.
                    dimens.release();
                }
                // Success calls onStart on each registered callback and failure calls onStop, so
                // each callback gets exactly one of the two.
                if (encoded) {
                    for (Callback callback : dimens.callbacks) {
                        callback.onStart();
                    }
                    return;
                }
                for (Callback callback2 : dimens.callbacks) {
                    callback2.onStop();
                }
                return;
            case 8:
                PinShareOptionsRow pinShareOptionsRow = (PinShareOptionsRow) this.target;
                Objects.requireNonNull(pinShareOptionsRow);
                try {
                    try {
                        // The global waiting flag stays set for the whole capture delay, so other
                        // code can see that this wait is in progress.
                        recorder.RecorderState.getInstance().flags.waiting = true;
                        Thread.sleep(Timings.captureDelay);
                        pinShareOptionsRow.waiting = false;
                        recorder.RecorderState.getInstance().flags.waiting = false;
                        // An extra pause happens only when a pause duration is pending and the row
                        // has not been resumed. The duration is cleared afterwards so it is used
                        // only once.
                        if (PollItemActions.pauseDuration > 0 && !pinShareOptionsRow.resumed) {
                            PollItemActions.paused = true;
                            Thread.sleep(PollItemActions.pauseDuration);
                            PollItemActions.pauseDuration = 0;
                            PollItemActions.paused = false;
                        }
                        recorder.RecorderState.getInstance().flags.pending = false;
                        // The session is stopped only when no instances remain and the row is
                        // finishing. A row that is not finishing is marked finishPending instead
                        // and returns early.
                        if (PinShareOptionsRow.instanceCount != 0 || !pinShareOptionsRow.finishing) {
                            if (!pinShareOptionsRow.finishing) {
                                pinShareOptionsRow.finishPending = true;
                            }
                            return;
                        }
                        Objects.requireNonNull(Defaults.tag("gx"));
                        PollResultUi.active = false;
                        if (PollResultUi.session == null) {
                            return;
                        }
                    } catch (InterruptedException unused) {
                        recorder.RecorderState.getInstance().flags.waiting = false;
                        if (PollItemActions.paused) {
                            PollItemActions.pauseDuration = 0;
                            PollItemActions.paused = false;
                        }
                        Thread.currentThread().interrupt();
                        Objects.requireNonNull(Defaults.tag("UXCam"));
                        return;
                    }
                    try {
                        PollResultUi instance = PollResultUi.getInstance();
                        String[] items = ActivityHolder.items;
                        Objects.requireNonNull(instance);
                        // A failure while stopping the session is swallowed. Both the success path
                        // and the failure path only fetch the same tag.
                        PollResultUi.stopSession();
                        Objects.requireNonNull(Defaults.tag("gs"));
                    } catch (Exception unused2) {
                        Objects.requireNonNull(Defaults.tag("gs"));
                    }
                } finally {
                    // resumed is reset on every exit from case 8, including early returns and the
                    // interrupt path, so the next run starts from a clean state.
                    pinShareOptionsRow.resumed = false;
                }
                return;
            default:
                // The buffer is freed through the WebRTC JNI helper. The target must be a
                // ByteBuffer that the native side allocated, and it must not be used after this
                // call.
                JniCommon.nativeFreeByteBuffer((ByteBuffer) this.target);
                return;
        }
    }
}
