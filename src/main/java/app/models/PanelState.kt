package app.models

/**
 * Six panel states: EXPANDED, COLLAPSED, IN_BETWEEN, IDLE, COLLAPSING and EXPANDING.
 */
enum class PanelState {
    EXPANDED,
    COLLAPSED,
    IN_BETWEEN,
    IDLE,
    COLLAPSING,
    EXPANDING
}
