package app.models

/**
 * Two corner shapes, CIRCLE or ROUNDED, as bare constants.
 */
enum class CornerStyle {
    CIRCLE,
    ROUNDED;
}
