/*
 * Creates a DiscussionViewModel around the scope's TrendingServiceHolder, ending the chain from
 * Retrofit to DiscussionApi to holder to view model.
 */
package app.di

import com.android.zero.viewmodels.DiscussionViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import trending.TrendingServiceHolder

object DiscussionViewModelFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return DiscussionViewModel(p1.get<TrendingServiceHolder>())
    }
}
