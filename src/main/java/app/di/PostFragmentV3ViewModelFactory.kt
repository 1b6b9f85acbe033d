package app.di

import app.story.StoryRepository
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object PostFragmentV3ViewModelFactory : Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // Shares StoryRepository with PostViewModel. No Application or dispatchers are passed
        // here.
        return PostFragmentV3ViewModel(
            p1.get<StoryRepository>(),
        )
    }
}
