package app.models

/**
 * Seven report reason constants, from SUSPICIOUS through BLOOD_DEATH.
 */
enum class ReportReason {
    SUSPICIOUS,
    VIOLENCE,
    ADULT_CONTENT,
    INTELLECTUAL_PROPERTY,
    DISCRIMINATION,
    SECURITY_CONCERNS,
    BLOOD_DEATH;
}
