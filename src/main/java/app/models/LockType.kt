package app.models

/**
 * Two lock options in mixed case, None and Pin, without members.
 */
enum class LockType {
    None,
    Pin,
    ;
}
