/*
 * Interface whose inject method takes a LoginActivity; HiltContextListener casts the generated
 * component to it and calls it.
 */
package app.locationpicker;

import com.android.zero.onboard.ui.LoginActivity;

public interface LoginInjector {
    void inject(LoginActivity loginActivity);
}
