package app.live.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.inlive.LiveGridItemView2Injector
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of LiveGridItemView2 (what Hilt generates for an entry-point view): on construction the view
 * component of the hosting activity injects the view's fields.
 */
abstract class LiveGridBaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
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
            (generatedComponent() as LiveGridItemView2Injector).injectLiveGridItemView2(this as LiveGridItemView2)
        }
    }
}
