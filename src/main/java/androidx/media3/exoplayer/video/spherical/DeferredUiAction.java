package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.room.QueryInterceptorDatabase;

import com.android.zero.R;
import com.android.zero.common.ApplicationContext;
import com.android.zero.onboard.ui.LoginActivity;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.inmobi.media.a1_2;
import com.inmobi.media.e9;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.unity3d.services.banners.BannerView;

import app.share.CommonUtils;
import app.share.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import app.profile.SettingsFragment;

import app.net.gzip.ApiClient;

/**
 * Each instance pairs one action code b with one target c. Each case casts c to the type it
 * expects, so a mismatched pair fails with ClassCastException only when run.
 */
public final class DeferredUiAction implements Runnable {
    public final int b;
    public final Object c;

    public DeferredUiAction(Object o, int i) {
        b = i;
        c = o;
    }

    /** Runs the deferred action selected by {@code b} on the target {@code c}. */
    @Override
    public final void run() {
        // Any code outside 0 to 8 falls to the default branch and treats c as a BannerView.
        switch (this.b) {
            case 0:
                // R8 merged SphericalGLSurfaceView's own detach lambda here (it releases the view's
                // private surface); the library runs its copy, and nothing in the app posts code 0.
                return;
            case 1:
                // Room's QueryInterceptorDatabase transaction lambda (it reports to the private query
                // callback); Room runs its own copy, and nothing in the app posts code 1.
                return;
            case 2:
                LoginActivity loginActivity = (LoginActivity) this.c;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                EditText etName = (EditText) loginActivity.getBinding().motionLayout.getRootView().findViewById(R.id.etName);
                Intrinsics.checkNotNullExpressionValue(etName, "binding.motionLayout.rootView.etName");
                loginActivity.focusView(etName);
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.c;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The fragment may be detached by the time this deferred action runs, and
                // requireContext would throw IllegalStateException without this check.
                if (settingsFragment.isAdded() && settingsFragment.getContext() != null) {
                    ProgressBar progressBar = settingsFragment.getBinding().progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    ViewUtils.hideView(progressBar);
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(ApplicationContext.INSTANCE.getActivityContext(),
                            settingsFragment.requireContext().getResources().getString(R.string.logged_out), 1).show();
                    CommonUtils commonUtils = CommonUtils.INSTANCE;
                    Context requireContext = settingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    ApiClient apiClient = ApiClient.INSTANCE;
                    // Both static client fields are reset before the preferences are cleared and
                    // the app restarts.
                    ApiClient.networkHttpClient = null;
                    ApiClient.httpClient = null;
                    SharedPreferences sharedPreferences = requireContext.getSharedPreferences("USER_PREF", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026EF, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.clear();
                    // commit writes synchronously, so the cleared preferences reach storage before
                    // restartApp runs, while apply would write asynchronously.
                    edit.commit();
                    commonUtils.restartApp();
                }
                return;
            case 4:
                // An AppLovin SDK internal lambda (its class is obfuscated in the SDK); the SDK runs its
                // own copy, and nothing in the app posts code 4.
                return;
            case 5:
                // BottomAppBar's layout lambda: it asks the view for a new layout pass.
                ((View) this.c).requestLayout();
                return;
            case 6:
                a1_2.c((String) this.c);
                return;
            case 7:
                e9.C((e9) this.c);
                return;
            case 8:
                YouTubePlayerSeekBar youTubePlayerSeekBar = (YouTubePlayerSeekBar) this.c;
                Intrinsics.checkNotNullParameter(youTubePlayerSeekBar, "this$0");
                youTubePlayerSeekBar.getVideoDurationTextView().setText("");
                return;
            default:
                BannerView.a((BannerView) this.c);
                return;
        }
    }
}
