package app.ui.compose

import androidx.compose.runtime.Composer
import com.android.zero.feed.data.models.GenericWidgetDataConfig
import kotlin.jvm.internal.Lambda

// Restarts the generic widget composable with the captured arguments on recomposition.
class `GenericWidgetRecomposeLambda`(private val `$onClick`: () -> Unit, private val `$widgetConfig`: GenericWidgetDataConfig, private val `$changed`: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The lowest bit is always set on the captured flags, so 4 becomes 5 and 5 stays 5.
    app.ui.compose.GenericWidget(`$onClick`, `$widgetConfig`, p1, `$changed` or 1)
  }
}
