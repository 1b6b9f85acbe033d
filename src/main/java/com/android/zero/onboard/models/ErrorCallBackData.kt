/*
 * Pairs an error category from the nested enum with an untyped, nullable payload.
 */
package com.android.zero.onboard.models

data class ErrorCallBackData(
    val errorType: ErrorTypes,
    val data: Any?
){
  enum class ErrorTypes {
    ERROR_NO_INTERNET_AVAILABLE, NETWORK_FAILURE, PERMISSION_NOT_GRANTED, ADDRESS_FETCHING_FAILED
  }
}
