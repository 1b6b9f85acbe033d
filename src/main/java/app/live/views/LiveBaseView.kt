package app.live.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.inlive.LiveGridCustomViewInjector
import com.android.zero.live.inlive.presentation.LiveGridCustomView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of LiveGridCustomView (what Hilt generates for an entry-point view): on construction the view
 * component of the hosting activity injects the view's fields.
 */
abstract class LiveBaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    GeneratedComponentManagerHolder {

    private var manager: ViewComponentManager? = null

    private var injected = false

    init {
        inject()
    }

    override fun componentManager(): ViewComponentManager {
        return manager ?: ViewComponentManager(this, false).also { manager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as LiveGridCustomViewInjector).injectLiveGridCustomView(this as LiveGridCustomView)
        }
    }
}
