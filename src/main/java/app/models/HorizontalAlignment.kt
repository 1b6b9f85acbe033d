package app.models

/**
 * LEFT, RIGHT and CENTER as their own type, apart from same-named enums.
 */
enum class HorizontalAlignment {
    LEFT,
    RIGHT,
    CENTER
}
