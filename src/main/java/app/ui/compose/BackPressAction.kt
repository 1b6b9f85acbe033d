/*
 * Callable object that forwards a back press to the current activity, cast to BaseActivity.
 */
package app.ui.compose

import com.android.zero.common.ApplicationContext
import app.base.BaseActivity

object BackPressAction : () -> Unit {
        override fun invoke() {
            val activity = ApplicationContext.activityContext as BaseActivity
            activity.onBackPressed()
        }
    }
