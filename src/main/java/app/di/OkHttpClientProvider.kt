/*
 * Returns the HTTP client from ApiClient.getHttpClient(), the same call RetrofitProvider makes
 * when it first builds the cached Retrofit.
 */
package app.di

import app.net.gzip.ApiClient
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return ApiClient.getHttpClient()
    }
}
