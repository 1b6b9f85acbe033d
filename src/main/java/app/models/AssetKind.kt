package app.models

/**
 * Two asset kind constants, IMAGE and LOTTIE, with no members.
 */
enum class AssetKind {
    IMAGE,
    LOTTIE
}
