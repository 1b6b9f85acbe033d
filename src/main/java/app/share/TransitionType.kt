/*
 * Enumerates screen transition styles, including NO_ANIMATION for none.
 */
package app.share

enum class TransitionType {
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP,
    NO_ANIMATION
}
