/*
 * Passes each OkHttp request down the chain unchanged and returns its response untouched; @Keep
 * stops code shrinking from removing the class.
 */
package com.ralvovio.plugins.network

import androidx.annotation.Keep
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

@Keep
class PlutoInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    return chain.proceed(request)
  }
}
