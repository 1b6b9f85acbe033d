/*
 * A Compose disposable-effect result that, when disposed, casts the current activity context to
 * BaseActivity and switches it back to light system bars.
 */
package app.ui.quotes

import androidx.compose.runtime.DisposableEffectResult
import app.base.BaseActivity
import app.share.setLightSystemBars
import com.android.zero.common.ApplicationContext

class ActivityCleanupEffect : DisposableEffectResult {
    override fun dispose() {
        (ApplicationContext.activityContext as BaseActivity).setLightSystemBars()
    }

}
