package androidx.media3.extractor;

import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.q0_2;
import com.airbnb.lottie.t_2;
import com.android.zero.HomeActivity;
import com.android.zero.common.ApplicationContext;
import com.android.zero.creation.ui.SingleMediaView;
import com.android.zero.feed.data.models.UserUpdateRequest;
import com.android.zero.feed.data.models.geocode.GeocoderDataSet;
import com.android.zero.feedv2.FeedFragment;
import com.android.zero.live.inlive.presentation.InLiveActivity;
import com.android.zero.profile.EditProfileViewModel;
import com.android.zero.short_page.ShortPageFragment;
import com.facebook.internal.p_2;
import com.facebook.login.DeviceAuthDialog;
import com.inmobi.media.c0_2;
import com.inmobi.media.j9;

import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import ac.CallbackDispatcher;
import ac.CallbackRegistry;
import app.share.ViewUtils;
import app.player.AudioVideoPlayerManager;
import app.player.PlaybackCallbacks;
import qh.Function0;
import r0.CloseableUtils;
import kotlin.jvm.internal.Intrinsics;
import app.widgetview.HeadlinesCardWidgetView;
import app.vaccination.states.GsonHelper;
import app.ui.binding.ActivityInLiveBinding;

/**
 * Runs one of fifteen deferred actions on c, chosen by b: modes 0–13, with any other value
 * dispatching callbacks. c must match the type its mode casts to, or run throws
 * ClassCastException.
 */
public final class c_2 implements Runnable {
    public final int b;
    public final Object c;

    public c_2(Object target, int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.b;
        Object target = this.c;
        switch (i) {
            case 0:
                InvalidationTracker.a((InvalidationTracker) target);
                break;
            case 1:
                ZipInputStream zipInputStream = (ZipInputStream) target;
                Map<String, q0_2<com.airbnb.lottie.i_2>> cache = t_2.a;
                // The stream is closed quietly, so a failure while closing does not escape run.
                CloseableUtils.closeQuietly(zipInputStream);
                break;
            case 2:
                HomeActivity homeActivity = (HomeActivity) target;
                ApplicationContext applicationContext = ApplicationContext.INSTANCE;
                // The private "PERSIST_PREF" file is read twice here: once for the onboarding flag
                // and once for the stored address JSON.
                SharedPreferences sharedPreferences = applicationContext.getContext().getSharedPreferences("PERSIST_PREF", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026EF, Context.MODE_PRIVATE)");
                // The profile update is sent only while "onb_location_updated" is false or
                // missing. This runnable never sets that flag, so every run before something else
                // sets it sends another update.
                if (!sharedPreferences.getBoolean("onb_location_updated", false)) {
                    SharedPreferences sharedPreferences2 = applicationContext.getContext().getSharedPreferences("PERSIST_PREF", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.getSharedPrefere\u2026EF, Context.MODE_PRIVATE)");
                    String string = sharedPreferences2.getString("ADDRESS_DATA", "");
                    // A null or empty stored string gives a null addressData. The request is then
                    // built with both the address and the geolocation set to null.
                    GeocoderDataSet addressData = (string == null || string.length() == 0) ? null : GsonHelper.instance.fromJson(string, GeocoderDataSet.class);
                    UserUpdateRequest userUpdateRequest = new UserUpdateRequest(null, null, null, null, null, null, null, addressData, null, null, null, null, null, addressData != null ? addressData.getGeoLocation() : null, null, null, 57215, null);
                    EditProfileViewModel.updateProfileDataWithDefaults((EditProfileViewModel) homeActivity.editProfileViewModel.getValue(), userUpdateRequest, false, 2);
                    break;
                }
                break;
            case 3:
                SingleMediaView singleMediaView = (SingleMediaView) target;
                int stabilityParams = SingleMediaView.STABILITY_PARAMS;
                Intrinsics.checkNotNullParameter(singleMediaView, "this$0");
                ImageView imageView = singleMediaView.binding.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                // Both the image and the progress bar end up hidden. Nothing in this mode shows
                // either of them again.
                ViewUtils.hide(imageView);
                ProgressBar progressBar = singleMediaView.binding.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                ViewUtils.hide(progressBar);
                break;
            case 4:
                FeedFragment feedFragment = (FeedFragment) target;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                feedFragment.mLastVisiblePosition = -1;
                feedFragment.playCurrentItem(0);
                break;
            case 5:
                InLiveActivity inLiveActivity = (InLiveActivity) target;
                int defaultIndex = InLiveActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(inLiveActivity, "this$0");
                FrameLayout frameLayout = inLiveActivity.liveLocal;
                if (frameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveLocal");
                    throw null;
                }
                // The pip params are applied even when liveLocal is already attached. Only the
                // addView below is conditional.
                frameLayout.setLayoutParams(inLiveActivity.pipParams);
                FrameLayout frameLayout2 = inLiveActivity.liveLocal;
                if (frameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("liveLocal");
                    throw null;
                }
                // liveLocal is added only when it has no parent, so this mode can run again
                // without Android's addView throwing IllegalStateException.
                if (frameLayout2.getParent() == null) {
                    ActivityInLiveBinding activityInLiveBinding = inLiveActivity.binding;
                    if (activityInLiveBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout container = activityInLiveBinding.liveContainer;
                    FrameLayout localView = inLiveActivity.liveLocal;
                    if (localView != null) {
                        container.addView(localView);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("liveLocal");
                        throw null;
                    }
                }
                break;
            case 6:
                AudioVideoPlayerManager audioVideoPlayerManager = (AudioVideoPlayerManager) target;
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.companion;
                Intrinsics.checkNotNullParameter(audioVideoPlayerManager, "this$0");
                // Loading is flagged only for playbackState 2, and only when a callback is set.
                // Other states leave the callback untouched.
                if (audioVideoPlayerManager.playbackState == 2) {
                    PlaybackCallbacks playbackCallbacks = audioVideoPlayerManager.playbackCallback;
                    if (playbackCallbacks != null) {
                        playbackCallbacks.setLoading(true);
                    }
                    break;
                }
                break;
            case 7:
                ShortPageFragment shortPageFragment = (ShortPageFragment) target;
                ShortPageFragment.Companion companion2 = ShortPageFragment.Companion;
                Intrinsics.checkNotNullParameter(shortPageFragment, "this$0");
                shortPageFragment.refreshFeed(false);
                break;
            case 8:
                HeadlinesCardWidgetView headlinesCardWidgetView = (HeadlinesCardWidgetView) target;
                Intrinsics.checkNotNullParameter(headlinesCardWidgetView, "$this_apply");
                headlinesCardWidgetView.refreshMediaView();
                break;
            case 9:
                p_2.b_2 task = (p_2.b_2) target;
                p_2 instance = p_2.a;
                task.a();
                break;
            case 10:
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) target;
                DeviceAuthDialog.a_2 dialogCompanion = DeviceAuthDialog.n;
                Intrinsics.checkNotNullParameter(deviceAuthDialog, "this$0");
                deviceAuthDialog.P();
                break;
            case 11:
                com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) target);
                break;
            case 12:
                c0_2.c((Function0) target);
                break;
            case 13:
                j9.b((j9) target);
                break;
            default:
                // Every registered callback receives onPrimaryEvent, in iteration order. This
                // mirrors the onSecondaryEvent dispatch in b_2.
                CallbackRegistry registry = (CallbackRegistry) target;
                int dispatchMode = CallbackDispatcher.DISPATCH_MODE;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                Iterator it = registry.callbacks.iterator();
                while (it.hasNext()) {
                    ((CallbackRegistry.Callback) it.next()).onPrimaryEvent();
                }
                break;
        }
    }
}
