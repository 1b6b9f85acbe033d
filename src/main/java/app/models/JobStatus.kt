package app.models

/**
 * Single-constant enum; COMPLETED is its only value.
 */
enum class JobStatus {
    COMPLETED;
}
