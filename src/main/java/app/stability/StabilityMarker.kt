/*
 * An empty abstract base class that carries Compose's inferred-stability annotation with zero
 * parameters.
 */
package app.stability

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class StabilityMarker
