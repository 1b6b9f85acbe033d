/*
 * Models an asynchronous result as Success, SuccessAndLoading, Error or Loading. map transforms
 * the carried data but keeps the variant. responseValue extracts data from Success only.
 */
package com.android.shuru.live.network

sealed class Response<out R> {
    val responseValue: R?
        get() {
            // SuccessAndLoading also carries data, but it yields null here because only Success is
            // matched.
            return when (this) {
                is Success -> {
                    data
                }

                else -> {
                    null
                }
            }
        }

    data class Success<out T>(val data: T) : Response<T>()
    data class SuccessAndLoading<out T>(val data: T):Response<T>()
    /**
     * Error and Loading are Response<Nothing>, so covariance lets them stand in for a Response of
     * any type.
     */
    data class Error(val exception: Exception) : Response<Nothing>()
    object Loading : Response<Nothing>()



    inline fun <Mapped> map(transform: (R) -> Mapped): Response<Mapped> {
        return when (this) {
            is Success -> Success(transform(data))
            is SuccessAndLoading -> SuccessAndLoading(transform(data))
            is Error -> Error(exception)
            is Loading -> Loading
        }

    }

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is SuccessAndLoading -> "SuccessAndLoading[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
