/*
 * Turns the scope's Retrofit into an implementation of TrendingService, imported here as
 * DiscussionApi, so its calls share Retrofit's base URL, converter and client.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import trending.TrendingService as DiscussionApi

object DiscussionApiProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val headers = RequestHeaders
        return p1.get<Retrofit>().create(DiscussionApi::class.java)
    }
}
