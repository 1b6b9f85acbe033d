package com.android.zero.common

/**
 * A value fetched asynchronously together with its state: still loading, loaded, or failed (with
 * the cause, if any). Any of them may carry data.
 */
data class Resource<out T>(val status: Status, val data: T?, val throwable: Throwable? = null) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(throwable: Throwable?, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, throwable)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)
    }
}
