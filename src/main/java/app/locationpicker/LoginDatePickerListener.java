/*
 * Writes the date chosen in a DatePickerDialog into LoginActivity's tvCalender text view as a
 * zero-padded day/month/year string.
 */
package app.locationpicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.zero.onboard.ui.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final LoginActivity activity;

    public LoginDatePickerListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        TextView textView = loginActivity.getBinding().tvCalender;
        // Formats the date as dd/MM/yyyy; the picker's month is zero-based
        StringBuilder sb2 = new StringBuilder();
        // Days below 10 get a leading zero: 5 becomes "05", while 12 stays "12".
        sb2.append(dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth));
        sb2.append('/');
        // Adding 1 turns the zero-based month into the shown month, so a picker value of 2 becomes
        // "03" after padding.
        int displayMonth = month + 1;
        sb2.append(displayMonth < 10 ? "0" + displayMonth : String.valueOf(displayMonth));
        sb2.append('/');
        // The year is appended as it is, with no padding.
        sb2.append(year);
        textView.setText(sb2.toString());
    }
}
