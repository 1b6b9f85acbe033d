package app.di

import com.android.zero.viewmodels.DiscussionViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import trending.TrendingServiceHolder

object DiscussionViewModelFactory: Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // TrendingServiceHolder is built by DiscussionRepositoryProvider over DiscussionApi.
        return DiscussionViewModel(p1.get<TrendingServiceHolder>())
    }
}
