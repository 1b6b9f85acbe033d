package app.locationpicker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.zero.onboard.ui.LoginActivity;

/**
 * Works only when the activity is a LoginActivity and generatedComponent() returns a LoginInjector; otherwise the
 * casts throw ClassCastException.
 */
public class HiltContextListener implements OnContextAvailableListener {
  public final HiltActivityBase activityBase;

  public HiltContextListener(HiltActivityBase activityBase) {
    this.activityBase = activityBase;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Inject only once, the first time a context becomes available
    if (!activityBase.injected) {
      activityBase.injected = true;
      ((LoginInjector) activityBase.generatedComponent()).inject((LoginActivity) activityBase);
    }
  }
}
