package androidx.media3.extractor;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;

import com.airbnb.lottie.utils.Utils;
import com.android.zero.HomeActivity;
import com.android.zero.common.ApplicationContext;
import com.android.zero.creation.ui.SingleMediaView;
import com.android.zero.feed.data.models.UserUpdateRequest;
import com.android.zero.feed.data.models.geocode.GeocoderDataSet;
import com.android.zero.feedv2.FeedFragment;
import com.android.zero.profile.EditProfileViewModel;
import com.android.zero.short_page.ShortPageFragment;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.inmobi.media.c0_2;
import com.inmobi.media.j9;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.share.ViewUtils;
import app.player.AudioVideoPlayerManager;
import app.player.PlaybackCallbacks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.widgetview.HeadlinesCardWidgetView;
import app.vaccination.states.GsonHelper;

/**
 * Factory for {@link Extractor} instances (made with a mode alone), and a Runnable that runs one of
 * fifteen deferred actions on target, chosen by b (made with a target and a mode): modes 0–13, with
 * any other value dispatching callbacks. target must match the type its mode casts to, or run
 * throws ClassCastException.
 */
public final class c_2 implements ExtractorsFactory, Runnable {

  public static final c_2 EMPTY = new c_2(0);
  public static final c_2 AC3 = new c_2(1);

  /**
   * Any value other than 0 selects the default branch of every ExtractorsFactory method's switch;
   * run() has its own cases 0–13.
   */
  public final int b;
  public final Object target;

  public c_2(int mode) {
    this.b = mode;
    this.target = null;
  }

  public c_2(Object target, int mode) {
    this.b = mode;
    this.target = target;
  }

  @Override
  public final Extractor[] createExtractors() {
    // Mode 0 returns an empty array, so instance EMPTY supplies no extractors at all.
    switch (b) {
      case 0:
        return ExtractorsFactoryDefaults.emptyExtractors();
      default:
        return Ac3Extractor.FACTORY.createExtractors();
    }
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map) {
    switch (b) {
      case 0:
        // Both branches ignore uri and map and return createExtractors().
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
      default:
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
      boolean textTrackTranscodingEnabled) {
    switch (b) {
      case 0:
        // Returns this factory unchanged; the flag is not stored.
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
      default:
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
    }
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory parserFactory) {
    switch (b) {
      case 0:
        // Returns this factory unchanged; the parser factory is not stored.
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
      default:
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, parserFactory);
    }
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.b;
    Object target = this.target;
    switch (i) {
      case 0:
        // Room's InvalidationTracker auto-close callback (it resets the tracker's private
        // state); Room runs its own copy, and nothing in the app posts mode 0.
        break;
      case 1:
        ZipInputStream zipInputStream = (ZipInputStream) target;
        // The stream is closed quietly, so a failure while closing does not escape run.
        Utils.closeQuietly(zipInputStream);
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
          GeocoderDataSet addressData = (string == null || string.length() == 0) ? null : GsonHelper.INSTANCE.fromJson(string, GeocoderDataSet.class);
          UserUpdateRequest userUpdateRequest = new UserUpdateRequest(null, null, null, null, null, null, null, addressData, null, null, null, null, null, addressData != null ? addressData.getGeoLocation() : null, null, null);
          ((EditProfileViewModel) homeActivity.getMediaShareHelper().getValue()).updateProfileData(userUpdateRequest, false);
          break;
        }
        break;
      case 3:
        SingleMediaView singleMediaView = (SingleMediaView) target;
        int stabilityParams = SingleMediaView.$stable;
        Intrinsics.checkNotNullParameter(singleMediaView, "this$0");
        ImageView imageView = singleMediaView.getBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
        // Both the image and the progress bar end up hidden. Nothing in this mode shows
        // either of them again.
        ViewUtils.hideView(imageView);
        ProgressBar progressBar = singleMediaView.getBinding().progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
        ViewUtils.hideView(progressBar);
        break;
      case 4:
        FeedFragment feedFragment = (FeedFragment) target;
        Intrinsics.checkNotNullParameter(feedFragment, "this$0");
        feedFragment.setLastVisiblePosition(-1);
        feedFragment.playCurrentItem(0);
        break;
      case 5:
        // InLiveActivity's picture-in-picture lambda (it adds liveLocal to the call's
        // container): that screen's views and state are lost (InLiveActivity holds none of
        // them), and nothing in the app posts mode 5.
        break;
      case 6:
        AudioVideoPlayerManager audioVideoPlayerManager = (AudioVideoPlayerManager) target;
        AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
        Intrinsics.checkNotNullParameter(audioVideoPlayerManager, "this$0");
        // Loading is flagged only for playbackState 2, and only when a callback is set.
        // Other states leave the callback untouched.
        if (audioVideoPlayerManager.getPlaybackState() == 2) {
          PlaybackCallbacks playbackCallbacks = audioVideoPlayerManager.getPlaybackCallback();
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
        FetchedAppGateKeepersManager.Callback task = (FetchedAppGateKeepersManager.Callback) target;
        FetchedAppGateKeepersManager instance = FetchedAppGateKeepersManager.INSTANCE;
        task.onCompleted();
        break;
      case 10:
        // Facebook's DeviceAuthDialog poll lambda (it calls the dialog's private poll);
        // the Facebook SDK runs its own copy, and nothing in the app posts mode 10.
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
        // The YouTube player's NetworkObserver, on a network coming up: every registered
        // listener receives onNetworkAvailable, in iteration order. This mirrors the
        // onNetworkUnavailable dispatch in b_2.
        NetworkObserver registry = (NetworkObserver) target;
        Intrinsics.checkNotNullParameter(registry, "this$0");
        Iterator it = registry.getListeners().iterator();
        while (it.hasNext()) {
          ((NetworkObserver.Listener) it.next()).onNetworkAvailable();
        }
        break;
    }
  }
}
