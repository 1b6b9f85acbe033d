package app.models

/**
 * Two fill kinds, COLOR and IMAGE, with no extra data.
 */
enum class FillType {
    COLOR,
    IMAGE;
}
