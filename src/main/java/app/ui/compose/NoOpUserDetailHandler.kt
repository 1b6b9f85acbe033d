/*
 * Provides a user-detail callback that ignores its argument and does nothing.
 */
package app.ui.compose

import com.android.zero.common.views.CustomUserDetail

internal object NoOpUserDetailHandler {
    operator fun invoke() : (CustomUserDetail) -> Unit {
        return { _ ->

        }
    }
}
