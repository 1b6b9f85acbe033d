/*
 * Handles the delete key for one OTP box of LoginActivity. On key-down of delete it either clears
 * tvOtp3 and sets the shared backspace flag, or, when tvOtp3 is already empty, moves focus back to
 * tvOtp2.
 */
package app.locationpicker;

import android.view.KeyEvent;
import android.view.View;

import com.android.zero.onboard.ui.LoginActivity;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdOtpKeyListener implements View.OnKeyListener {

    public final LoginActivity activity;

    /**
     * Ref.BooleanRef is a mutable holder, so setting element here is seen by every holder of the
     * same reference.
     */
    public final Ref.BooleanRef backSpaceFlag;

    public ThirdOtpKeyListener(LoginActivity loginActivity, Ref.BooleanRef booleanRef) {
        this.activity = loginActivity;
        this.backSpaceFlag = booleanRef;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        LoginActivity loginActivity = this.activity;
        Ref.BooleanRef booleanRef = this.backSpaceFlag;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(booleanRef, "$backSpaceFlag");
        // The key-up of the same press fails the action check, so each press clears or moves focus
        // only once.
        if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (loginActivity.getBinding().tvOtp3.getText().toString().length() > 0) {
                // The flag is set before the box is cleared, so it is already true when any text
                // listener on tvOtp3 reacts to setText.
                booleanRef.element = true;
                loginActivity.getBinding().tvOtp3.setText("");
            } else {
                loginActivity.getBinding().tvOtp2.requestFocus();
            }
        }
        // Acts only on the key-down of one press; returning false leaves the key to
        // default handling.
        return false;
    }
}
