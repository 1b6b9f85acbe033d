package app.models

/**
 * Three text alignment constants: LEFT, RIGHT and CENTER, no members.
 */
enum class TextAlignment {
    LEFT,
    RIGHT,
    CENTER
}
