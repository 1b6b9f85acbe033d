/*
 * Disposable effect result whose dispose does nothing, for effects without cleanup.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult

private class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
