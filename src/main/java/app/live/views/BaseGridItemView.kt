package app.live.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.inlive.LiveGridItemViewInjector
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of LiveGridItemView (what Hilt generates for an entry-point view): on construction the view
 * component of the hosting activity injects the view's fields. LiveBaseView and LiveGridBaseView are
 * this base for their views, each with its own injection.
 */
abstract class BaseGridItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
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
            injectInto(generatedComponent())
        }
    }

    /** The view component's injection of this view. */
    protected open fun injectInto(component: Any) {
        (component as LiveGridItemViewInjector).injectLiveGridItemView(this as LiveGridItemView)
    }
}
