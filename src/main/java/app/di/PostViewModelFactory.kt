package app.di

import android.app.Application
import app.story.PostRepo
import com.android.zero.creation.viewmodels.PostViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // PostRepo comes from PostRepositoryProvider, which needs PostApi and so the cached
        // Retrofit.
        return PostViewModel(
            p1.get<Application>(),
            p1.get<PostRepo>()
        )
    }
}
