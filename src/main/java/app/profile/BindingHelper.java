/*
 * Checks that the first text view is non-null, using messageKey as the expression name in the
 * failure message. It then wires a safe click listener on the second text view to the settings
 * fragment and returns that fragment's binding.
 */
package app.profile;

import android.widget.TextView;

import app.share.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.FragmentSettingBinding;

public final class BindingHelper {
    public static FragmentSettingBinding setupSettings(final TextView textView, String messageKey, final TextView textView2, SettingsFragment settingsFragment) {
        Intrinsics.checkNotNullExpressionValue(textView, messageKey);
        ViewUtils.setSafeClickListener(textView2, settingsFragment);
        return settingsFragment.getBinding();
    }
}
