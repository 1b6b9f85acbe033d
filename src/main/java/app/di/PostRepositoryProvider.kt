package app.di

import app.story.StoryRepository
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import post.PostApi

object PostRepositoryProvider : Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        // PostApi here is the Retrofit-created interface from PostApiProvider.
        return StoryRepository(
            p1.get<PostApi>()
        )
    }
}
