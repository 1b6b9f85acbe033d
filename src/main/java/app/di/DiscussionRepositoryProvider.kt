package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import trending.DiscussionApi
import trending.TrendingServiceHolder

object DiscussionRepositoryProvider: Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // Wraps DiscussionApi. DiscussionViewModelFactory resolves this by the
        // TrendingServiceHolder type.
        return TrendingServiceHolder(p1.get<DiscussionApi>())
    }
}
