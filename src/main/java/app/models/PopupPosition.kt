package app.models

/**
 * Seven popup positions pairing top or bottom with start, end or center.
 */
enum class PopupPosition {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END,
    TOP_CENTER,
    BOTTOM_CENTER,
    CENTER
}
