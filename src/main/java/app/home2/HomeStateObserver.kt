/*
 * Resets the home activity's bottom navigation whenever the observed string changes, whatever the
 * new value is.
 */
package app.home2

import androidx.lifecycle.Observer
import com.android.zero.HomeActivity

/**
 * Observe Bottom Bar Nav State
 */
class HomeStateObserver(private val activity: HomeActivity) : Observer<String> {
    override fun onChanged(value: String) {
        activity.resetBottomNavigation()
    }
}
