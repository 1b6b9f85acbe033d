package app.di

import android.app.Application
import app.story.StoryRepository
import com.android.zero.creation.viewmodels.PostViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object PostViewModelFactory : Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // StoryRepository comes from PostRepositoryProvider, which needs PostApi and so the cached
        // Retrofit.
        return PostViewModel(
            p1.get<Application>(),
            p1.get<StoryRepository>()
        )
    }
}
