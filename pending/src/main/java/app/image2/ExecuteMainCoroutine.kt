/*
 * Builds an interceptor chain from the configured interceptors, starting at index 0, and runs the
 * request through it. The flag passed last is true only when a bitmap was supplied.
 */
package app.image2

import android.graphics.Bitmap
import app.size.Size

internal class ExecuteMainCoroutine(
    private val request: ImageRequest,
    private val components: ImgCarouselCardViewConfig,
    private val options: Size,
    private val target: TransitionSpecs,
    private val bitmap: Bitmap?,
) {

    suspend operator fun invoke(): Any {
        return RealInterceptorChain(
            request,
            components.interceptors,
            0,
            request,
            options,
            target,
            bitmap != null,
        ).proceed(request)
    }
}
