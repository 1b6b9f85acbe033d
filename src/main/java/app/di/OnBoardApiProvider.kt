/*
 * Creates the OnBoardApi implementation from the scope's Retrofit; OnBoardingRepositoryProvider
 * resolves it by the OnBoardApi type to build OnBoardRepo.
 */
package app.di

import app.onboard.api.OnBoardApi
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object OnBoardApiProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val headers = RequestHeaders
        return p1.get<Retrofit>().create(OnBoardApi::class.java)
    }
}
