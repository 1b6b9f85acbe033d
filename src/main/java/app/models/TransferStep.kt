package app.models

/**
 * Four transfer step constants: INITIATE, FAILURE, SUCCESS and FINISH.
 */
enum class TransferStep {
    INITIATE,
    FAILURE,
    SUCCESS,
    FINISH;
}
