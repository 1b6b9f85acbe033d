/*
 * Returns whatever CoroutinesManager.getMainDispatcher() yields, leaving the choice of main
 * dispatcher to CoroutinesManager instead of creating one.
 */
package app.di

import com.android.zero.common.CoroutinesManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainDispatcherProvider:Function2<Scope,ParametersHolder,Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return CoroutinesManager.getMainDispatcher()
    }
}
