package app.models

/**
 * Eleven payment status constants, mixing PAYMENT_-prefixed states with error outcomes such as
 * BAD_REQUEST.
 */
enum class PaymentStatus {
    PAYMENT_INITIATING,
    PAYMENT_INITIATED,
    PAYMENT_PENDING,
    PAYMENT_DECLINED,
    PAYMENT_ERROR,
    PAYMENT_SUCCESS,
    TIMED_OUT,
    BAD_REQUEST,
    AUTHORIZATION_FAILED,
    INTERNAL_SERVER_ERROR,
    TRANSACTION_NOT_FOUND;
}
