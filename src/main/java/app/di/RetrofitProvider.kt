/*
 * Supplies the Retrofit that each API provider turns into a service interface, building it on
 * first use from ApiConfig's base URL, a Gson converter over GsonHelper.gson, and ApiClient's HTTP
 * client.
 */
package app.di

import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.vaccination.states.GsonHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // the Retrofit instance is built once and cached on the network client
        if (ApiClient.retrofit == null) {
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(ApiConfig.apiBaseUrl)
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHelper.gson))
            retrofitBuilder.client(ApiClient.getHttpClient())
            ApiClient.retrofit = retrofitBuilder.build()
        }
        // The non-null assertion relies on the branch above having assigned the field whenever it
        // was null.
        return ApiClient.retrofit!!
    }
}
