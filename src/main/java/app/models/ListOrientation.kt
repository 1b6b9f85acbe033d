package app.models

/**
 * Two list orientations, VERTICAL and HORIZONTAL, as bare constants.
 */
enum class ListOrientation {
    VERTICAL,
    HORIZONTAL;
}
