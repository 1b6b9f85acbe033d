package app.models

/**
 * Four request states: INITIATE, PENDING, SUCCESS and FAILED, as constants.
 */
enum class RequestStatus {
    INITIATE,
    PENDING,
    SUCCESS,
    FAILED;
}
