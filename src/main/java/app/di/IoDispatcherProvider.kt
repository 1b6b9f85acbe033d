/*
 * Returns CoroutinesManager.IODispatcher as it stands, so resolving it creates no dispatcher; its
 * value is decided by CoroutinesManager.
 */
package app.di

import com.android.zero.common.CoroutinesManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoDispatcherProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return CoroutinesManager.IODispatcher
    }
}
