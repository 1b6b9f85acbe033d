/*
 * Builds a PostRepo around the scope's PostApi; PostViewModelFactory and
 * PostFragmentV3ViewModelFactory both request PostRepo by this type.
 */
package app.di

import app.story.PostRepo
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import post.PostApi

object PostRepositoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return PostRepo(
            p1.get<PostApi>()
        )
    }
}
