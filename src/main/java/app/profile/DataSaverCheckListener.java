/*
 * Handles the data-saver switch in settings. It logs the new state as an event, sets the
 * data-saver flag on the common view model, and persists the same flag under "data_saver_on" in
 * the private "USER_PREF" store. The two branches differ only in the boolean they write.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.android.zero.common.ApplicationContext;
import com.android.zero.viewmodels.CommonViewModel;

import app.share.AnalyticsTracker;

public final class DataSaverCheckListener implements CompoundButton.OnCheckedChangeListener  {
    public final SettingsFragment owner;

    public DataSaverCheckListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    final public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The event is logged before any state changes, with the checked state as the string
        // "true" or "false".
        owner.getEventTracker().logEventWithAction("data_saver_enabled", String.valueOf(isChecked), false);
        if (isChecked) {
            CommonViewModel.Companion.setDataSaverOn(true);
            SharedPreferences sharedPreferences = ApplicationContext.INSTANCE.getContext()
                    .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and finishes the disk write in the
            // background.
            sharedPreferences.edit().putBoolean("data_saver_on", true).apply();
        } else {
            CommonViewModel.Companion.setDataSaverOn(false);
            SharedPreferences sharedPreferences = ApplicationContext.INSTANCE.getContext()
                    .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("data_saver_on", false).apply();
        }
    }
}
