/*
 * Wraps the scope's DiscussionApi in a TrendingServiceHolder, which DiscussionViewModelFactory
 * then requests, so DiscussionApiProvider must also be registered.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import trending.TrendingService as DiscussionApi
import trending.TrendingServiceHolder

object DiscussionRepositoryProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return TrendingServiceHolder(p1.get<DiscussionApi>())
    }
}
