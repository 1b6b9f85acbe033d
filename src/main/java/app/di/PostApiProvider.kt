/*
 * Creates the PostApi implementation from the scope's Retrofit; PostRepositoryProvider resolves it
 * by type, so post calls use the same base URL.
 */
package app.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import post.PostApi
import retrofit2.Retrofit

object PostApiProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val headers = RequestHeaders
        return p1.get<Retrofit>().create(PostApi::class.java)
    }
}
