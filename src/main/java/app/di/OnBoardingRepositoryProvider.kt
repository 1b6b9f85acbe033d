/*
 * Builds an OnBoardRepo around the scope's OnBoardApi; OnBoardingViewModelFactory and
 * UserDeviceSyncFactory both request OnBoardRepo by this type.
 */
package app.di

import app.onboard.OnBoardRepo
import app.onboard.api.OnBoardApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnBoardingRepositoryProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return OnBoardRepo(p1.get<OnBoardApi>())
    }
}
