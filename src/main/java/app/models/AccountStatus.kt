package app.models

/**
 * Six account status constants, from PENDING through SUSPENDED and DELETED.
 */
enum class AccountStatus {
    PENDING,
    VERIFIED,
    ACCEPTED,
    REJECTED,
    SUSPENDED,
    DELETED;
}
