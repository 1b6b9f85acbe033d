/*
 * Enumerates three alpha modes: UNCHANGED, TRANSLUCENT and OPAQUE.
 */
package app.image

enum class AlphaMode {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
