package app.di

import app.net.gzip.NetworkClient2
import app.share.ApiConfig
import app.vaccination.states.GsonHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitProvider: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // the Retrofit instance is built once and cached on the network client
        if (NetworkClient2.retrofit == null) {
            val retrofitBuilder = Retrofit.Builder()
            // The base URL is read only on the first build. Later changes to ApiConfig's value
            // never reach the cached instance.
            retrofitBuilder.baseUrl(ApiConfig.apiBaseUrl)
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHelper.gson))
            // Uses the same getHttpClient call as OkHttpClientProvider.
            retrofitBuilder.client(NetworkClient2.getHttpClient())
            NetworkClient2.retrofit = retrofitBuilder.build()
        }
        return NetworkClient2.retrofit!!
    }
}
