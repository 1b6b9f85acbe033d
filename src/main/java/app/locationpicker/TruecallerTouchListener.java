/*
 * On each touch event, starts a Truecaller login through LoginActivity when the Truecaller SDK is
 * usable and phone verification is not required. It then marks the login as in progress so that
 * later touches do not start it again.
 */
package app.locationpicker;

import android.view.MotionEvent;
import android.view.View;

import app.helpers.AppHelpers;

import com.android.zero.onboard.ui.LoginActivity;
import com.truecaller.android.sdk.TruecallerSDK;

import kotlin.jvm.internal.Intrinsics;

public final class TruecallerTouchListener implements View.OnTouchListener {

    public final LoginActivity loginActivity;

    public TruecallerTouchListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        LoginActivity loginActivity = this.loginActivity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        try {
            if (TruecallerSDK.getInstance().isUsable()) {
                if (!loginActivity.getPhoneVerificationRequired()) {
                    if (!loginActivity.getTrueCallerInProgress()) {
                        loginActivity.startTruecallerLogin();
                    }
                    // Set on every qualifying touch, so only the first one starts login; this
                    // listener never clears the flag.
                    loginActivity.setTrueCallerInProgress(true);
                }
            }
        } catch (Exception e) {
            // Any exception from the SDK or activity calls is reported. The method still returns
            // false, so the view's normal touch handling goes on.
            AppHelpers.reportException(e);
        }
        return false;
    }
}
