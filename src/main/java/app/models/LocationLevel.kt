package app.models

/**
 * Six location levels, from SUB_DISTRICT up through COUNTRY, plus SELF.
 */
enum class LocationLevel {
    SUB_DISTRICT,
    DISTRICT,
    STATE,
    SUGGESTED_STATE,
    COUNTRY,
    SELF
}
