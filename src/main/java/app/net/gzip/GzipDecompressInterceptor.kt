/*
 * Passes the request on and, for gzip-encoded responses, swaps in a body that decompresses as it
 * is read, dropping the encoding and length headers; other responses return unchanged.
 */
package app.net.gzip

import okhttp3.ResponseBody.Companion.asResponseBody
import okio.GzipSource
import okio.buffer

/**
 * Gzip 解压拦截器
 */
class GzipDecompressInterceptor : okhttp3.Interceptor {
    /**
     * 拦截
     *
     * @param chain 链
     *
     * @return [okhttp3.Response]
     */
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val response = chain.proceed(chain.request())
        // A missing header yields null, so non-gzip responses are returned untouched.
        if (response.header("Content-Encoding")?.equals("gzip", ignoreCase = true) != true) return response
        // 解压之前 body 就不存在，无需解压，直接返回
        val body = response.body ?: return response
        // 被解压数据
        val source = GzipSource(body.source())
        val contentType = body.contentType()
        // The length is -1 because the decompressed size is unknown until the body is read.
        return response.newBuilder()
            .removeHeader("Content-Encoding")
            .removeHeader("Content-Length")
            .body(source.buffer().asResponseBody(contentType, -1L))
            .build()
    }
}
