package app.models

/**
 * Three gravity constants: LEFT, RIGHT and CENTER, with no members.
 */
enum class GravityAlignment {
    LEFT,
    RIGHT,
    CENTER;
}
