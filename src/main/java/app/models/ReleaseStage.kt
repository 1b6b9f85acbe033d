package app.models

/**
 * Five release stage constants declared in order from ALPHA to OMEGA.
 */
enum class ReleaseStage {
    ALPHA,
    BETA,
    GAMMA,
    DELTA,
    OMEGA;
}
