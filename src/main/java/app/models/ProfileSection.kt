package app.models

/**
 * Four profile section constants: DETAILS, SELECTION, SHARE and ADDPIN.
 */
enum class ProfileSection {
    DETAILS,
    SELECTION,
    SHARE,
    ADDPIN
}
