package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import trending.DiscussionApi

object DiscussionApiProvider: Function2<Scope, im.a_2, Any> {
    override fun invoke(p1: Scope, p2: im.a_2): Any {
        val headers = RequestHeaders
        // Shares the cached Retrofit's base URL and HTTP client with the other APIs.
        return p1.get<Retrofit>().create(DiscussionApi::class.java)
    }
}
